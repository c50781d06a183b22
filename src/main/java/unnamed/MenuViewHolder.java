/*
 * Caches the icon and label views of one menu row so later binds can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder
{
	public ImageView icon;
	
	public TextView name;
}
