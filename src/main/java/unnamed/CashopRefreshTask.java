package unnamed;

import net.peltavel.activity.CashopActivity;

public class CashopRefreshTask implements Runnable {

	final CashopActivity activity;
	
	public CashopRefreshTask(CashopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Ends any refresh in progress before starting a new one.
		CashopActivity.getListView(activity).completeRefresh();
		CashopActivity.getListView(activity).startRefresh();
	}

}
