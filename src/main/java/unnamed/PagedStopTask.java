/*
 * Runnable posted by PagedListFragment.stopRefreshing that ends the list's refresh and load-more
 * states.
 */
package unnamed;

class PagedStopTask implements Runnable {
	
	final PagedListFragment owner;
	
	PagedStopTask(PagedListFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}

}
