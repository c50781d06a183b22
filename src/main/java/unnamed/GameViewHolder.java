/*
 * Caches the icon, name and description views of one game row for GameAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GameViewHolder {
	public ImageView 	icon;
	public TextView nameView;
	public TextView detailView;
}
