/*
 * The lock-screen service (started by MainActivity, action net.huake.lockservice): whenever the
 * screen turns off it shows LockActivity in a new task, unless LockActivity is already visible,
 * which LockActivity records in lockVisible.
 */
package net.peltavel.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.ScreenOffReceiver;

public class LockService extends Service {
	public static boolean lockVisible = false;

	private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
