package unnamed;

/**
 * Posted by onLoadFinished with a 1000 ms delay. It calls stopRefresh() and then stopLoadMore() on
 * the list.
 */
class ListRefreshRunnable implements Runnable {

	final GoldOrderFragment owner;

	public ListRefreshRunnable(GoldOrderFragment goldOrderFragment) {
		owner = goldOrderFragment;
	}

	@Override
	public void run() {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}
}
