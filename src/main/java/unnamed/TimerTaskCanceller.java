/*
 * Runnable that dismisses the setting screen's clear-cache dialog when one exists, then cancels
 * the timer task it was given so that task does not fire again.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.activity.SettingActivity;

/**
 * 
 * 关闭对话框并取消定时任务
 * 
 */
public class TimerTaskCanceller implements Runnable {

	final SettingActivity activity;

	final TimerTask task;

	public TimerTaskCanceller(SettingActivity activity, TimerTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		if (SettingActivity.getClearCacheDialog(activity) != null) {
			SettingActivity.getClearCacheDialog(activity).dismiss();
		}
		task.cancel();
	}

}
