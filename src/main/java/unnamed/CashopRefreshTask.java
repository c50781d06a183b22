/*
 * Runnable that ends both the pull-to-refresh and the load-more state of the shop list view; it
 * touches views, so it must run on the main thread.
 */
package unnamed;

import net.peltavel.activity.CashopActivity;

public class CashopRefreshTask implements Runnable {

	final CashopActivity activity;
	
	public CashopRefreshTask(CashopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CashopActivity.getListView(activity).stopRefresh();
		CashopActivity.getListView(activity).stopLoadMore();
	}

}
