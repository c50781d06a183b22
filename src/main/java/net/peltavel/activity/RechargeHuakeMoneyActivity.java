package net.peltavel.activity;

import net.peltavel.R;
import android.os.Handler;

import java.util.List;

import net.peltavel.entity.HuakeGoods;

import unnamed.GoodsList;
import unnamed.PreferenceStore;
import unnamed.RechargeHuakeMoneyHandler;
import unnamed.RechargeHuakeMoneyRunnable;

/**
 * 话币充值：a merchant buys one of the huabi packages through Alipay, on RechargeActivity's screen.
 * RechargeHuakeMoneyHandler adds the package to merhuabi when the payment answers 9000.
 */
public class RechargeHuakeMoneyActivity extends RechargeActivity {

	public static PreferenceStore getPreferences(RechargeHuakeMoneyActivity activity) {
		return activity.prefs;
	}

	public static void refreshBalance(RechargeHuakeMoneyActivity activity) {
		activity.balanceText.setText(activity.prefs.getFloat("merhuabi", 0.0F) + "");
	}

	@Override
	int layoutId() {
		return R.layout.activity_recharge_huake_money;
	}

	@Override
	List<HuakeGoods> packages() {
		return GoodsList.getPhoneCreditPackages();
	}

	@Override
	void showBalance() {
		refreshBalance(this);
	}

	@Override
	Handler createHandler() {
		return new RechargeHuakeMoneyHandler(this);
	}

	@Override
	void startPay(String orderInfo) {
		new Thread(new RechargeHuakeMoneyRunnable(this, orderInfo)).start();
	}
}
