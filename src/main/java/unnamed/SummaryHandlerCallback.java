/*
 * Applies GoodsOrderListTask results for OrderSummaryFragment on the handler's thread; every
 * message first schedules the pull indicators to stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoodsOrder;

class SummaryHandlerCallback implements Handler.Callback {
	final OrderSummaryFragment fragment;

	SummaryHandlerCallback(OrderSummaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message message) {
		fragment.postStopRefresh();
		switch (message.what) {
		case 1:
			fragment.page++;
			fragment.progressBar.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.summaryContainer.setVisibility(View.VISIBLE);

			List<HuakeGoodsOrder> orders = (List<HuakeGoodsOrder>) message.obj;
			if (orders == null)
				orders = new ArrayList<HuakeGoodsOrder>();
			// The figures come from the first order of each page, so each loaded page rewrites
			// them: dayGold 12 with dayMoney 3.5 reads as 12, the cash_huabi string, then +3.5元.
			// An empty page leaves the previous text.
			if (orders.size() > 0) {
				HuakeGoodsOrder record = orders.get(0);
				fragment.dayText.setText(record.getDayGold() + fragment.context.getResources().getString(R.string.cash_huabi) + "+" + record.getDayMoney() + "元");
				fragment.monthText.setText(record.getMonthGold() + fragment.context.getResources().getString(R.string.cash_huabi) + "+" + record.getMonthMoney() + "元");
				fragment.totalText.setText(record.getTotalGold() + fragment.context.getResources().getString(R.string.cash_huabi) + "+" + record.getTotalMoney() + "元");
			}

			if (fragment.adapter == null) {
				fragment.adapter = new OrderAdapter(fragment.context, orders);
				fragment.listView.setAdapter(fragment.adapter);
			} else
				fragment.adapter.addOrders(orders);

			// Fewer than 10 orders marks the last page and turns load-more off.
			if (orders.size() < 10)
				fragment.listView.setPullLoadEnable(false);
			else
				fragment.listView.setPullLoadEnable(true);
			break;
		// Ends loading; the list and figures hide only when an adapter exists and is empty, and
		// with no adapter their visibility stays as it was.
		case 2:
			fragment.progressBar.setVisibility(View.GONE);
			if (fragment.adapter != null && fragment.adapter.getCount() <= 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.summaryContainer.setVisibility(View.GONE);
			}
			break;

		}
		// Returning false lets Handler's own handleMessage run as well.
		return false;
	}
}
