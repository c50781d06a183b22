/*
 * Caches the image, name, empty-state, price and cancel views of one goods row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsCollectViewHolder {
	public ImageView image;
	public TextView name;
	public TextView emptyText;
	public TextView remark;
	public TextView cancelText;
	
}
