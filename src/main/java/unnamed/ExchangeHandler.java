/*
 * When a message has what 1, resets the exchange screen after a refresh. It shows the stored
 * "userScores", zeros the coin and selection fields, re-enables the exchange button, stops any
 * running countdown timer, clears the code identity and code field, and restores the get-code
 * button. Other what values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.R;
import net.peltavel.activity.ExchangeChargeActivity;

public class ExchangeHandler extends Handler {
	final ExchangeChargeActivity activity;
	public ExchangeHandler(ExchangeChargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 刷新信息
			String userScores = PreferenceStore.getInstance(activity).getString("userScores", "");
			ExchangeChargeActivity.getScoresText(activity).setText(userScores);
			ExchangeChargeActivity.getCoinText(activity).setText("0");
			ExchangeChargeActivity.getExchangeButton(activity).setBackgroundResource(R.drawable.duiqu_color_button);
			ExchangeChargeActivity.getExchangeButton(activity).setEnabled(true);
			ExchangeChargeActivity.getSelectText(activity).setText("0");

			if (ExchangeChargeActivity.getCountdownTimer(activity) != null) {
				ExchangeChargeActivity.getCountdownTimer(activity).cancel();
				// Clearing the timer after cancelling lets the null check above skip it on the
				// next refresh.
				ExchangeChargeActivity.setCountdownTimer(activity, null);
			}
			// Empties the static identity field on SendTelCodeTask, which every instance shares.
			SendTelCodeTask.identity = "";
			ExchangeChargeActivity.getCodeEdit(activity).setText("");
			// 释放倒数
			ExchangeChargeActivity.getGetCodeButton(activity).setEnabled(true);
			ExchangeChargeActivity.getGetCodeButton(activity).setText(R.string.huoquyanzhengma);
		}
	}
}
