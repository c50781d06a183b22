/*
 * TimerTask that calls activity.runCountdown with itself on each tick, so the countdown can cancel
 * this task.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.activity.IntegralCashActivity;

public class IntegralCashTimerTask extends TimerTask {
	final IntegralCashActivity activity;
	
	public IntegralCashTimerTask(IntegralCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runCountdown(this);  //短信倒计时
	}
}
