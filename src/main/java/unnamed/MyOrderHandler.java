/*
 * Appends one page to whichever tab is active, ignoring msg.what. Status 1 feeds order rows, 2
 * recharge rows and 3 cash-history rows, each into its own adapter held on the activity. A tab's
 * adapter is created and bound on its first page and extended afterwards. After any message the
 * placeholder container hides, the list shows, load-more stops and all three tabs are re-enabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.MyOrderActivity;

public class MyOrderHandler extends Handler {

	final MyOrderActivity activity;

	public MyOrderHandler(MyOrderActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The page counter advances before the status check, so it moves even when the status is
		// outside 1 to 3 and nothing is added.
		MyOrderActivity.nextPage(activity);
		if (MyOrderActivity.getStatus(activity) == 1) {
			List orders = (List) msg.obj;
			// A null payload becomes an empty page, so a first load with no data still creates and
			// binds an empty adapter.
			if (orders == null)
				orders = new ArrayList();
			if (MyOrderActivity.getFirstCache(activity) == null) {
				MyOrderActivity.setFirstCache(activity, new GoodsOrderAdapter(activity,
						orders));
				MyOrderActivity.getOrderList(activity).setAdapter(
						MyOrderActivity.getFirstCache(activity));
			} else {
				MyOrderActivity.getFirstCache(activity).addOrders(orders);
			}
		} else if (MyOrderActivity.getStatus(activity) == 2) {
			List recharges = (List) msg.obj;
			if (recharges == null)
				recharges = new ArrayList();
			if (MyOrderActivity.getSecondCache(activity) == null) {
				MyOrderActivity.setSecondCache(activity, new RechargeAdapter(activity,
						recharges));
				MyOrderActivity.getOrderList(activity).setAdapter(
						MyOrderActivity.getSecondCache(activity));
			} else {
				MyOrderActivity.getSecondCache(activity).addRecharges(recharges);
			}
		} else if (MyOrderActivity.getStatus(activity) == 3) {
			List histories = (List) msg.obj;
			if (histories == null)
				histories = new ArrayList();
			if (MyOrderActivity.getThirdCache(activity) == null) {
				MyOrderActivity.setThirdCache(activity, new IntegralCashHistoryAdapter(
						activity, histories));
				MyOrderActivity.getOrderList(activity).setAdapter(
						MyOrderActivity.getThirdCache(activity));
			} else {
				MyOrderActivity.getThirdCache(activity).addItems(histories);
			}
		}
		MyOrderActivity.getListContainer(activity).setVisibility(
				View.GONE);
		MyOrderActivity.getOrderList(activity).setVisibility(View.VISIBLE);
		MyOrderActivity.getOrderList(activity).stopLoadMore();
		MyOrderActivity.getFirstTab(activity).setEnabled(true);
		MyOrderActivity.getSecondTab(activity).setEnabled(true);
		MyOrderActivity.getThirdTab(activity).setEnabled(true);
	};

}
