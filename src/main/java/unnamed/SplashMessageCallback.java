/*
 * Handler callback for the splash screen that goes to login on code 2; returning false lets the
 * handler still process every message itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.SplashActivity;

/**
 * 
 * 启动画面回调类
 * 
 */
public class SplashMessageCallback implements Handler.Callback {

	final SplashActivity activity;

	public SplashMessageCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			SplashActivity.goToLogin(activity);
			break;
		}
		return false;
	}
}
