/*
 * Looks up every view of a goods row once, when ShopGoodsAdapter inflates the row, so that later
 * binds reuse the references.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShopGoodsViewHolder {
	final ShopGoodsAdapter adapter;
	TextView name, marketPrice, stock, collect;
	TextView convertPrice, hintView;
	/**
	 * Before each load the adapter sets thumb's tag to the image URL.
	 */
	ImageView thumb, typeIcon;

	/**
	 * The holder serves both list_item_goods and list_item_goods2, so each layout needs every one
	 * of these ids.
	 */
	public ShopGoodsViewHolder(ShopGoodsAdapter adapter, View view) {
		this.adapter = adapter;
		// findViewById returns null for an id missing from the inflated layout, and binding that
		// view in the adapter then fails.
		convertPrice = (TextView) view.findViewById(R.id.list_goods_convert);
		thumb = (ImageView) view.findViewById(R.id.list_goods_thumb);
		name = (TextView) view.findViewById(R.id.list_goods_name);
		marketPrice = (TextView) view.findViewById(R.id.list_goods_market);
		hintView = (TextView) view.findViewById(R.id.list_goods_convert_hint);
		stock = (TextView) view.findViewById(R.id.list_goods_stock);
		typeIcon = (ImageView) view.findViewById(R.id.list_goods_type);
		collect = (TextView) view.findViewById(R.id.list_goods_collect);
	}
}
