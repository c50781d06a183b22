/*
 * Runnable posted by PullListFragment.onRefresh. It requests the owner's current page with its
 * filters, then stops the list indicators.
 */
package unnamed;

class PullLoadTask implements Runnable {
	
	final PullListFragment owner;
	
	PullLoadTask(PullListFragment owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		new HuaKeMoneyDetailTask(owner.context, owner.handler, 1, owner.page,owner.category,owner.keyword).execute();
		owner.stopRefreshing();
	}

}
