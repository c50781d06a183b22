/*
 * Timer task that, each time the timer fires, passes itself to the setting activity to run on the
 * UI thread.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.activity.SettingActivity;

public class SettingTimerTask extends TimerTask {

	final SettingActivity activity;

	public SettingTimerTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runTaskOnUiThread(this);
	}

}
