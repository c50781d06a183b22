/*
 * Holds the row view and its name, date and price text views, found once when OrderAdapter
 * inflates a row.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.TextView;

/**
 * 商品订单项的显示实现
 */
class OrderViewHolder {
	final OrderAdapter adapter;
	View view;
	TextView goodsName, dateView, priceView;

	public OrderViewHolder(OrderAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
		goodsName = (TextView) view.findViewById(R.id.goods_name);
		dateView = (TextView) view.findViewById(R.id.goods_date);
		priceView = (TextView) view.findViewById(R.id.goods_price);
	}
}
