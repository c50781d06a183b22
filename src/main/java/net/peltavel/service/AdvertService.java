/*
 * The call-advert service (started by MainActivity through ServiceStarter, action
 * net.huake.advertservice): listens to the phone's call state with CallStateAdListener, which shows
 * the adverts around calls.
 */
package net.peltavel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import unnamed.CallStateAdListener;

public class AdvertService extends Service {
	private PhoneStateListener callListener;

	@Override
	public void onCreate() {
		super.onCreate();
		callListener = new CallStateAdListener(this);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
