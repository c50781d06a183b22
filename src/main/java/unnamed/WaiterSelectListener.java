package unnamed;

import net.peltavel.activity.WaiterListActivity;

class WaiterSelectListener implements OnWaiterSelectListener{
	final WaiterLoginCallback outer;
	
	WaiterSelectListener(WaiterLoginCallback cb){
		this.outer = cb;
	}
	@Override
	public void onWaiterSelected(WaiterSelector selector, Waiter waiter) {
		WaiterListActivity.getHandler(outer.activity).sendMessage(WaiterListActivity.getHandler(outer.activity).obtainMessage(3, waiter));
	}
}
