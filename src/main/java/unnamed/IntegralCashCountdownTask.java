/*
 * Runs one countdown step for the SMS button of IntegralCashActivity. The button shows the value
 * from nextCountdown plus a suffix string; once the countdown reads 0, the button is re-enabled,
 * its send label is restored and the given TimerTask is cancelled so no further steps run.
 */
package unnamed;

import net.peltavel.R;
import java.util.TimerTask;

import net.peltavel.activity.IntegralCashActivity;

public class IntegralCashCountdownTask implements Runnable {
	final IntegralCashActivity activity;
	final TimerTask task;
	
	public IntegralCashCountdownTask(IntegralCashActivity activity, TimerTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		IntegralCashActivity.getSmsButton(activity).setText(IntegralCashActivity.nextCountdown(activity)
				+ activity.getString(R.string.branch_cash_send_sms_sug));
		if (IntegralCashActivity.getCountdown(activity) == 0) {
			IntegralCashActivity.getSmsButton(activity).setEnabled(true);
			IntegralCashActivity.getSmsButton(activity)
					.setText(R.string.branch_cash_send_sms);
			task.cancel();
		}
	}
}
