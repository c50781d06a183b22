/*
 * Runnable that starts the splash screen's update check, passing the activity's login callback to
 * receive the result.
 */
package unnamed;

import net.peltavel.activity.SplashActivity;

/**
 * 
 * 检查版本运行任务
 * 
 */
public class SplashVersionTask implements Runnable {

	final SplashActivity activity;

	public SplashVersionTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SplashActivity.getUpdateChecker(activity).check(SplashActivity.getLoginCallback(activity));
	}
}
