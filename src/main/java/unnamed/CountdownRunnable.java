/*
 * Performs one tick of the verification-code countdown. It decrements the activity's counter and
 * shows it on the get-code button with a suffix string. At zero the button is re-enabled and
 * relabelled, and the TimerTask passed in is cancelled so no more ticks arrive.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.R;
import net.peltavel.activity.ExchangeChargeActivity;

public class CountdownRunnable implements Runnable {
	final ExchangeChargeActivity activity;
	final TimerTask task;
	public CountdownRunnable(ExchangeChargeActivity activity,TimerTask task){
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public void run() {
		ExchangeChargeActivity.getGetCodeButton(activity).setText(ExchangeChargeActivity.decrementCountdown(activity)+activity.getString(R.string.shuoming));
		if (ExchangeChargeActivity.getCountdown(activity) == 0) {
			ExchangeChargeActivity.getGetCodeButton(activity).setEnabled(true);
			ExchangeChargeActivity.getGetCodeButton(activity).setText(R.string.huoquyanzhengma);
			// Only this task is cancelled, not the timer it was scheduled on.
			task.cancel();
		}

	}

}
