/*
 * Each message first schedules the pull indicators to stop, and other message codes leave the list
 * unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeGoodsOrder;

/**
 * Applies ShopGoodsOrderListTask results on the handler's thread; only what == 1 changes the list.
 */
class OrderListHandlerCallback implements Handler.Callback {
	final GoodsOrderListFragment fragment;

	OrderListHandlerCallback(GoodsOrderListFragment fragment) {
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
			// A null result counts as an empty page.
			List<HuakeGoodsOrder> orders = (List<HuakeGoodsOrder>) message.obj;
			if (orders == null)
				orders = new ArrayList<HuakeGoodsOrder>();

			// A null adapter (after a reset) starts a new list; otherwise the page is appended.
			if (fragment.adapter == null) {
				fragment.adapter = new GoodsOrderAdapter(fragment.context, orders);
				fragment.listView.setAdapter(fragment.adapter);
			} else
				fragment.adapter.addOrders(orders);

			// A page of fewer than 10 orders is taken as the last: 7 orders turns load-more off,
			// while 10 keeps it on.
			if (orders.size() < 10)
				fragment.listView.setPullLoadEnable(false);
			else
				fragment.listView.setPullLoadEnable(true);
			break;
		}
		// Returning false lets Handler's own handleMessage run as well.
		return false;
	}
}
