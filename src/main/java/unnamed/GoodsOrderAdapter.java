/*
 * Lists goods orders, showing each order's image, name, quantity, price, creation time and a
 * status label. A row is inflated once and wrapped in a GoodsOrderViewHolder, which finds its own
 * child views; later binds get the holder back from the row's tag. The price format and part of
 * the status text depend on the goods type. The status label comes from a string code matched one
 * value at a time. addOrders appends to the list given to the constructor and tells the view to
 * refresh.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;

public class GoodsOrderAdapter extends BaseAdapter {

	Context context;
	private List<HuakeGoodsOrder> orders;
	private LayoutInflater inflater;
	
	public GoodsOrderAdapter(Context context, List<HuakeGoodsOrder> orders) {
		this.context = context;
		this.orders = orders;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HuakeGoodsOrder order = orders.get(position);
		GoodsOrderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_goods_order_item, null);
			holder = new GoodsOrderViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsOrderViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(order.getGoodsImg(), holder.goodsImage);
		holder.nameText.setText(order.getGoodsName());
		holder.quantityText.setText("数量："+order.getSum());
		// Goods type 5 is priced in yuan only, type 6 combines the unit_money amount with a cash
		// part, and every other type uses unit_money alone; for example, type 6 with deal price 10
		// and mixed gold 5 shows ￥10, the unit text, then +5元.
		if (5 == order.getGoodsType()) {
			holder.priceText.setText("￥"+order.getDealPrice()+"元");
		} else if (6 == order.getGoodsType()) {
			holder.priceText.setText("￥"+order.getDealPrice()+context.getResources().getString(R.string.unit_money)+"+"+order.getMixedGold()+"元");
		} else {
			holder.priceText.setText("￥"+order.getDealPrice()+context.getResources().getString(R.string.unit_money));
		}
		holder.orderTimeText.setText("订单时间:"+order.getCreateTimeString());
		// The status is a string compared by calling equals on constant literals, so a null status
		// does not throw and falls through to the final abnormal-order branch.
		String status = order.getOrderStatus();
		// Codes 0 to 7 use inline Chinese labels and 8 to 13 use order_state string resources;
		// every branch sets the colour to red.
		if ("0".equals(status)) {
			holder.statusText.setText("已确认未发货");
			holder.statusText.setTextColor(Color.RED);
		} else if ("1".equals(status)) {
			// For status 1, type 5 orders read as completed and all other types read as shipped.
			if (5 == order.getGoodsType()) {
				holder.statusText.setText("已完成");
			} else {
				holder.statusText.setText("已发货");
			}
			holder.statusText.setTextColor(Color.RED);
		} else if ("2".equals(status)) {
			holder.statusText.setText("已取消");
			holder.statusText.setTextColor(Color.RED);
		} else if ("3".equals(status)) {
			holder.statusText.setText("金币异常，订单锁定");
			holder.statusText.setTextColor(Color.RED);
		} else if("4".equals(status)){
			holder.statusText.setText("发货中");
			holder.statusText.setTextColor(Color.RED);
		} else if ("5".equals(status)) {
			holder.statusText.setText("未支付");
			holder.statusText.setTextColor(Color.RED);
		} else if ("6".equals(status)) {
			holder.statusText.setText("已支付待商家确认");
			holder.statusText.setTextColor(Color.RED);
		} else if ("7".equals(status)) {
			holder.statusText.setText("订单已取消待返款");
			holder.statusText.setTextColor(Color.RED);
		} else if ("8".equals(status)) {
			holder.statusText.setText(R.string.order_state_8);
			holder.statusText.setTextColor(Color.RED);
		} else if ("9".equals(status)) {
			holder.statusText.setText(R.string.order_state_9);
			holder.statusText.setTextColor(Color.RED);
		} else if ("10".equals(status)) {
			holder.statusText.setText(R.string.order_state_10);
			holder.statusText.setTextColor(Color.RED);
		} else if ("11".equals(status)) {
			holder.statusText.setText(R.string.order_state_11);
			holder.statusText.setTextColor(Color.RED);
		} else if ("12".equals(status)) {
			holder.statusText.setText(R.string.order_state_12);
			holder.statusText.setTextColor(Color.RED);
		} else if ("13".equals(status)) {
			holder.statusText.setText(R.string.order_state_13);
			holder.statusText.setTextColor(Color.RED);
		} else {
			holder.statusText.setText("订单异常");
			holder.statusText.setTextColor(Color.RED);
		}
		return convertView;
	}

	public void addOrders(List<HuakeGoodsOrder> list) {
		orders.addAll(list);
		notifyDataSetChanged();
	}
	
}
