package unnamed;

/**
 * Posted by postStopRefresh 1000 ms after each handler message; calls the list's stopRefresh()
 * then stopLoadMore().
 */
class SummaryStopRefreshTask implements Runnable {
	final OrderSummaryFragment fragment;

	SummaryStopRefreshTask(OrderSummaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
