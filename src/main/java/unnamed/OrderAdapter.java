/*
 * Lists goods orders with their name, creation date and price. Rows are inflated once, given an
 * OrderViewHolder as tag and rebound on every getView call. addOrders appends more orders to the
 * same list and refreshes the view.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;

public class OrderAdapter extends BaseAdapter {
	private List<HuakeGoodsOrder> orders;
	private SimpleDateFormat dateFormat;
	private LayoutInflater inflater;
	Context context;

	@SuppressLint("SimpleDateFormat")
	public OrderAdapter(Context context, List<HuakeGoodsOrder> orders) {
		this.context = context;
		this.orders = orders;
		// One yyyy-MM-dd format both parses and formats the date, so only the leading day part of
		// the stored string survives; parse ignores any text after it.
		this.dateFormat=new SimpleDateFormat("yyyy-MM-dd");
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

		OrderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_order, null);
			holder = new OrderViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		holder.goodsName.setText(order.getGoodsName());
		// If parsing fails, the date view is cleared so a recycled row shows no stale date.
		try {
			Date createTime = this.dateFormat.parse(order.getCreateTimeString());
			holder.dateView.setText(this.dateFormat.format(createTime));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.dateView.setText("");
		}
		// Goods type 5 is priced in 元 only. Type 6 combines the deal price, the goods_price string
		// and the mixed gold: deal price 100 and mixed gold 20 give 价格:100, then the goods_price
		// text, then +20元. Any other type shows the deal price in 金币.
		if (order.getGoodsType() == 5)
			holder.priceView.setText(order.getDealPrice() + "元");
		else if(order.getGoodsType()==6){
			holder.priceView.setText("价格:"+order.getDealPrice()+context.getResources().getString(R.string.goods_price)
					+"+"+order.getMixedGold()+"元");
		}
		else
			holder.priceView.setText(order.getDealPrice() + "金币");
		return convertView;
	}

	/**
	 * Appends to the same list the constructor received, so the caller's list grows too, then asks
	 * the view to redraw.
	 */
	public void addOrders(List<HuakeGoodsOrder> orders) {
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}

}
