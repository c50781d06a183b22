package unnamed;

import net.peltavel.activity.WaiterListActivity;

public class WaiterLoginCallback implements OnWaiterLoginListener {
	final WaiterListActivity activity;
	
	public WaiterLoginCallback(WaiterListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onWaiterLoginResult(WaiterSelector selector, boolean success) {
		selector.addWaiterSelectListener(new WaiterSelectListener(this));
	}

}
