/*
 * Click handler for a coupon collect row's cancel button: it reads the item at its stored position
 * when clicked and starts a CouponCancelCollectTask for it.
 */
package unnamed;

import android.view.View;

class CouponCancelCollectListener implements View.OnClickListener {
	final CouponCollectAdapter adapter;
	final int position;
	
	CouponCancelCollectListener(CouponCollectAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new CouponCancelCollectTask(adapter.activity, adapter, adapter.collects.get(position)).execute("http://www.app-server.example/huaKeCollectAction/cancelCollect.do");
	}

}
