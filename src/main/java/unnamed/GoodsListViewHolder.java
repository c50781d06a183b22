/*
 * Holds the thumbnail, name, status and time views of one order row for GoodsListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsListViewHolder {

	public ImageView thumbnail = null;

	public TextView nameView = null;
	
	public TextView statusView = null;

	public TextView timeView = null;
}
