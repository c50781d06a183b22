/*
 * Timer callback that hands itself to the activity's postTask each time it fires, so the tick work
 * is done by the activity.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.activity.ExchangeChargeActivity;

public class CountdownTimerTask extends TimerTask {

	final ExchangeChargeActivity activity;
	
	public CountdownTimerTask(ExchangeChargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.postTask(this);
	}
}
