/*
 * Stops both the refresh and the load-more indicators of a GoldOrderByTypeFragment's list.
 */
package unnamed;

class GoldOrderRefreshTask implements Runnable {
	final GoldOrderByTypeFragment fragment;

	GoldOrderRefreshTask(GoldOrderByTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
