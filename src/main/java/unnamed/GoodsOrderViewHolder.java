/*
 * Wraps one inflated order row and looks up its thumbnail, name, price, orderTime, orderStatus and
 * quantity views in the constructor, so GoodsOrderAdapter only sets their contents on each bind.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsOrderViewHolder {

	final GoodsOrderAdapter owner;
	View itemView;
	ImageView goodsImage;
	TextView nameText, priceText, orderTimeText, statusText, quantityText; 
	
	/**
	 * itemView must be a layout_goods_order_item row, since every id is resolved against it once
	 * here.
	 */
	public GoodsOrderViewHolder(GoodsOrderAdapter owner, View itemView) {
		super();
		this.owner = owner;
		this.itemView = itemView;
		this.goodsImage = (ImageView) itemView.findViewById(R.id.thumbnail);
		this.nameText = (TextView) itemView.findViewById(R.id.name);
		this.priceText = (TextView) itemView.findViewById(R.id.price);
		this.orderTimeText = (TextView) itemView.findViewById(R.id.orderTime);
		this.statusText = (TextView) itemView.findViewById(R.id.orderStatus);
		this.quantityText = (TextView) itemView.findViewById(R.id.quantity);
	}
	
}
