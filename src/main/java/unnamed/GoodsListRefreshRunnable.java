/*
 * Ends both the pull-to-refresh and the load-more states of the goods list view when run.
 */
package unnamed;

import net.peltavel.activity.GoodsListActivity;

public class GoodsListRefreshRunnable implements Runnable {
	final GoodsListActivity activity;
	public GoodsListRefreshRunnable(GoodsListActivity goodsListActivity) {
		super();
		activity = goodsListActivity;
	}

	public void run() {
		GoodsListActivity.getListView(activity).stopRefresh();
		GoodsListActivity.getListView(activity).stopLoadMore();
	}
}
