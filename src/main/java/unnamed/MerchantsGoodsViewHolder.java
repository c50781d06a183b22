/*
 * Caches one grid cell's thumbnail and four text views; coinText and priceText are shown or hidden
 * by goods type.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantsGoodsViewHolder {

	public ImageView thumbnail;
	public TextView nameText;
	public TextView coinText;
	public TextView marketPriceText;
	public TextView priceText;
	
}
