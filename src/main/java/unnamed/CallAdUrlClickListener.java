/*
 * Click handler for the end popup's detail link: a current advert URL containing "http" opens in a
 * web view, otherwise the URL is read as a numeric goods id for GoodsDetailsActivity, and the
 * popup is dismissed afterwards.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.peltavel.activity.GoodsDetailsActivity;

class CallAdUrlClickListener implements View.OnClickListener {
	final CallStateAdListener owner;
	final View view;

	CallAdUrlClickListener(CallStateAdListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (CallStateAdListener.currentAdvert == null) { // 没有广告
			ToastUtil.show(owner.context, "你附近暂无广告！");
		} else { // 有广告时,查看广告详情
			// check it if url is a goods
			if (CallStateAdListener.currentAdvert.getAdUrl().contains("http")) {
				IntentUtil.openWebView(owner.context.getApplicationContext(), CallStateAdListener.currentAdvert.getAdTitle(), CallStateAdListener.currentAdvert.getAdUrl(), 2);
			} else {
				try {
					// A non-numeric URL makes parseInt throw; the empty catch swallows it, so
					// nothing opens but the popup is still dismissed.
					Integer goodsId = Integer.parseInt(CallStateAdListener.currentAdvert.getAdUrl());
					Intent intent = new Intent(owner.context, GoodsDetailsActivity.class);
					intent.putExtra("goodsId", goodsId);
					intent.putExtra("who", 0);
					// NEW_TASK lets startActivity work when owner.context is not an Activity
					// context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					owner.context.startActivity(intent);
				} catch(Exception e) {
				}
			}
			owner.dismissAndNotify(owner.context, view);
		}
	}
}
