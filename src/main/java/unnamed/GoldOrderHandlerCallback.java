/*
 * Applies each GoodsOrderListTask result to GoldOrderFragment. A message with what 1 carries a
 * page of orders, and what 2 a failure. Any other message only triggers onLoadFinished, which runs
 * first for every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;

class GoldOrderHandlerCallback implements Handler.Callback {

	final GoldOrderFragment owner;

	public GoldOrderHandlerCallback(GoldOrderFragment goldOrderFragment) {
		owner = goldOrderFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		owner.onLoadFinished();
		switch (msg.what) {
		case 1:
			owner.pageIndex++;
			owner.loadingBar.setVisibility(View.GONE);
			owner.listView.setVisibility(View.VISIBLE);
			owner.emptyLayout.setVisibility(View.VISIBLE);

			// A null page is treated as empty, so the adapter is still created and load-more is
			// turned off.
			List<HuakeGoodsOrder> orders = (List<HuakeGoodsOrder>) msg.obj;
			if (orders == null) {
				orders = new ArrayList<HuakeGoodsOrder>();
			}
			if (orders.size() > 0) {
				// The day, month and total gold figures come from the first order of the page.
				HuakeGoodsOrder huakeGoodsOrder = orders.get(0);
				owner.dayGoldText.setText(huakeGoodsOrder.getDayGold() + "元");
				owner.monthGoldText.setText(huakeGoodsOrder.getMonthGold()
						+ "元");
				owner.totalGoldText.setText(huakeGoodsOrder.getTotalGold()
						+ "元");
			}

			if (owner.adapter == null) {
				owner.adapter = new OrderAdapter(owner.context, orders);
				owner.listView.setAdapter(owner.adapter);
			} else {
				owner.adapter.addOrders(orders);
			}
			// Pages hold up to 10 orders, so a short page, for example 7, means there is nothing
			// more to load.
			if (orders.size() < 10) {
				owner.listView.setPullLoadEnable(false);
			} else {
				owner.listView.setPullLoadEnable(true);
			}
			break;
		case 2:
			owner.loadingBar.setVisibility(View.GONE);
			if (owner.adapter != null && owner.adapter.getCount() <= 0) {
				owner.listView.setVisibility(View.GONE);
				owner.emptyLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
