/*
 * When run, stops first the load-more and then the pull-to-refresh state of CollectActivity's list
 * view.
 */
package unnamed;

import net.peltavel.activity.CollectActivity;

public class CollectRefreshRunnable implements Runnable {
	
	final CollectActivity activity;
    public CollectRefreshRunnable(CollectActivity activity){
        this.activity=activity;
    }
    @Override
	public void run() {
		CollectActivity.getListView(activity).stopLoadMore();
		CollectActivity.getListView(activity).stopRefresh();
	}
}
