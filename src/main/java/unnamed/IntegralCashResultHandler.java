/*
 * Handles the bank-card load result for IntegralCashActivity. A successful JsonResult stores its
 * data as activity.bankList and calls onBanksLoaded when the list has entries. A failed result
 * either opens AddBankcardActivity, when the static addBankcardOnFail flag is set, or shows the
 * server message, and in both cases then finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.AddBankcardActivity;
import net.peltavel.activity.IntegralCashActivity;
import net.peltavel.entity.JsonResult;

public class IntegralCashResultHandler extends Handler {
	final IntegralCashActivity activity;
	
	public IntegralCashResultHandler(IntegralCashActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			JsonResult userBankUtil = (JsonResult) msg.obj;
			if (userBankUtil.isSuccess()) {
				activity.bankList = (List)userBankUtil
						.getData();
				// A null or empty list shows the add-card toast.
				if (activity.bankList != null && activity.bankList.size() > 0) {
					IntegralCashActivity.onBanksLoaded(activity);
				} else {
					ToastUtil.show(activity, "请添加提现银行卡号");
				}
			} else {
				if (IntegralCashActivity.addBankcardOnFail) {
					Intent intent = new Intent();
					intent.setClass(activity.getApplicationContext(),
							AddBankcardActivity.class);
					activity.startActivity(intent);
				} else {
					ToastUtil.show(activity, userBankUtil.getMessage());
				}
				activity.finish();
			}
		}
		// The loading dialog is cancelled for every message, including one with a null obj.
		activity.loadingDialog.cancel();
	}
}
