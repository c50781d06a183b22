/*
 * Stops both the refresh and the load-more indicators of a GoodsOrderFragment's list.
 */
package unnamed;

class GoodsOrderRefreshTask implements Runnable {
	final GoodsOrderFragment fragment;

	GoodsOrderRefreshTask(GoodsOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
