/*
 * Click handler for the end popup's phone button: it dials the advert held in
 * CallStateAdListener.currentAdvert and then dismisses the popup, or shows a toast when no advert
 * is set.
 */
package unnamed;

import android.view.View;

class CallAdPhoneListener implements View.OnClickListener {
	final CallStateAdListener owner;
	final View view;

	CallAdPhoneListener(CallStateAdListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (CallStateAdListener.currentAdvert == null) { // 没有广告
			ToastUtil.show(owner.context, "你附近暂无广告！");
		} else { // 有广告时,拨打广告电话
			IntentUtil.dial(owner.context, CallStateAdListener.currentAdvert.getAdTelphone());
			owner.dismissAndNotify(owner.context, view);
		}
	}
}
