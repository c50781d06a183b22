/*
 * On the refresh broadcast, discards the adapter and requests page 1 with no filter, so the result
 * replaces the whole list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderRefreshReceiver extends BroadcastReceiver {
	final GoodsOrderListFragment fragment;

	OrderRefreshReceiver(GoodsOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.adapter = null;
		fragment.page = 1;
		new ShopGoodsOrderListTask(fragment.getActivity(), fragment.handler, fragment.page, 4, null, null).execute();
	}
}
