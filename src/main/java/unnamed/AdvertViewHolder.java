/*
 * Caches the six views of one advert row so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AdvertViewHolder{
	public ImageView icon;
	public TextView title;
	public TextView telephone;
	public TextView url;
	public TextView score;
	public TextView label;
}
