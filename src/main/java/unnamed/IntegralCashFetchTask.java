/*
 * Loads the logged-in user's bank cards with UserBankFetcher and hands the JsonResult to
 * activity.bankHandler as msg.obj, leaving msg.what at the 0 that obtainMessage gives.
 */
package unnamed;

import android.os.Message;

import net.peltavel.activity.IntegralCashActivity;
import net.peltavel.entity.JsonResult;

public class IntegralCashFetchTask implements Runnable {
	final IntegralCashActivity activity;
	
	public IntegralCashFetchTask(IntegralCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.bankHandler.obtainMessage();
		JsonResult userBankUtil = new UserBankFetcher()
				.loadUserBanks(IntegralCashActivity.getLoginUserId(activity));
		msg.obj = userBankUtil;
		activity.bankHandler.sendMessage(msg);
	}
}
