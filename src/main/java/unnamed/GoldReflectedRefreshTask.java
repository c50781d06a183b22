/*
 * Stops both the refresh and the load-more indicators of a GoldReflectedFragment's list.
 */
package unnamed;

class GoldReflectedRefreshTask implements Runnable {
	final GoldReflectedFragment fragment;

	GoldReflectedRefreshTask(GoldReflectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
