/*
 * Runnable posted by PullListFragment.onLoadMore. It redraws any existing adapter, requests the
 * current page with the owner's filters, then stops the list indicators.
 */
package unnamed;

class PullRefreshTask implements Runnable {
	
	final PullListFragment owner;
	
	PullRefreshTask(PullListFragment owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.adapter != null) {
			owner.adapter.notifyDataSetChanged();
		}
		new HuaKeMoneyDetailTask(owner.context, owner.handler, 1, owner.page,owner.category,owner.keyword).execute();
		owner.stopRefreshing();
	}

}
