/*
 * Reacts to background results for PersonCenterFragment. For what 1, a JsonResult's data list
 * decides the next screen: a non-empty list opens IntegralCashActivity, and an empty or missing
 * one opens AddBankcardActivity. For what 2, a time String is turned by LotteryUrlBuilder into a
 * page opened in a web view.
 */
package unnamed;

import net.peltavel.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.AddBankcardActivity;
import net.peltavel.activity.IntegralCashActivity;
import net.peltavel.entity.JsonResult;

class PersonCenterHandler extends Handler {
	final PersonCenterFragment owner;

	PersonCenterHandler(PersonCenterFragment personCenterFragment) {
		owner = personCenterFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				JsonResult result = (JsonResult) msg.obj;
				if (result.isSuccess()) {
					List bcs = (List) result.getData();
					// A null or empty list opens AddBankcardActivity instead.
					if (bcs != null && bcs.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(owner.hostActivity, IntegralCashActivity.class);
						owner.startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(owner.hostActivity, AddBankcardActivity.class);
						owner.startActivity(intent);
					}
				} else {
					// One specific failure message also opens AddBankcardActivity, and every
					// failure message is still shown as a toast.
					if ("当前没有银行信息，请添加".equals(result.getMessage())) {

						Intent intent = new Intent();
						intent.setClass(owner.hostActivity, AddBankcardActivity.class);
						owner.startActivity(intent);
					}
					ToastUtil.show(owner.hostActivity, result.getMessage());
				}
			}
			// Runs for every what 1 message, including one whose obj is null.
			owner.loadingDialog.cancel();
			break;
		case 2:
			try {
				String time = (String) msg.obj;
				// Any exception while building or opening the page shows query_server_fail
				// instead.
				String seedStr = LotteryUrlBuilder.buildOAuthUrl(owner.hostActivity, time);
				IntentUtil.openWebView(owner.hostActivity, "彩票", seedStr, 3);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(owner.hostActivity, R.string.query_server_fail);
			}
			break;
		}
	}

}
