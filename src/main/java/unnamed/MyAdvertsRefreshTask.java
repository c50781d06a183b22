/*
 * Runnable that stops the refresh and load-more indicators on the adverts list view, leaving its
 * rows unchanged.
 */
package unnamed;

import net.peltavel.activity.MyAdvertsActivity;

public class MyAdvertsRefreshTask implements Runnable {

	final MyAdvertsActivity activity;

	public MyAdvertsRefreshTask(MyAdvertsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		MyAdvertsActivity.getListView(activity).stopRefresh();
		MyAdvertsActivity.getListView(activity).stopLoadMore();
	}

}
