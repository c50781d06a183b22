/*
 * Applies GoodsOrderListTask replies to a GoldOrderByTypeFragment by writing its package-private
 * fields directly. Every message first schedules the indicator reset. Message 1 carries a list of
 * orders that advances paging, fills the summary and appends rows, and message 2 only adjusts
 * visibility.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;

class GoldOrderHandler implements Handler.Callback {
	final GoldOrderByTypeFragment fragment;

	GoldOrderHandler(GoldOrderByTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		fragment.scheduleRefreshDone();
		switch (msg.what) {
		case 1:

			// Incremented before the rows are used, so a later load-more asks for the page after
			// this one.
			fragment.pageNo = fragment.pageNo + 1;
			fragment.progressBar.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.summaryLayout.setVisibility(View.VISIBLE);

			List<HuakeGoodsOrder> orders = (List<HuakeGoodsOrder>) msg.obj;
			// A null payload is handled as an empty page: the adapter still exists and load-more
			// is turned off.
			if (orders == null) {
				orders = new ArrayList<HuakeGoodsOrder>();
			}
			
			// Summary figures come from the first order only; an empty page leaves the previous
			// values showing.
			if (orders.size() > 0) {
				HuakeGoodsOrder order = orders.get(0);

				fragment.dayGoldView.setText(order.getDayGold() + "金币");
				fragment.monthGoldView.setText(order.getMonthGold() + "金币");
				fragment.totalGoldView.setText(order.getTotalGold() + "金币");
			}

			if (fragment.adapter == null) {
				fragment.adapter = new GoodsOrderAdapter(fragment.context, orders);

				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.addOrders(orders);
			}

			// A page of fewer than 10 rows turns off pull-to-load. For example, 7 rows disable it
			// and 10 rows keep it on.
			if (orders.size() < 10) {
				fragment.listView.setPullLoadEnable(false);

			} else {
				fragment.listView.setPullLoadEnable(true);
			}
			break;

		case 2:
			fragment.progressBar.setVisibility(View.GONE);
			// The list and summary are hidden only when an adapter exists with no rows; with no
			// adapter yet, visibility is left as it was.
			if (fragment.adapter != null && fragment.adapter.getCount() <= 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.summaryLayout.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
		
		return false;
	}
}
