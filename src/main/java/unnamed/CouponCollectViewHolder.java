/*
 * Caches the image, name, price, coin and cancel views of one coupon row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CouponCollectViewHolder {
	public ImageView image;
	public TextView name;
	public TextView price;
	public TextView coupon;
	public TextView cancelButton;
	
}
