// Stand-in for ShareSDK's one-key share dialog: no dialog and no share service here. show() reports
// a completed share on the platform named by sharedPlatform to the callback, on the main looper,
// as the service does once the user has shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

	/** The platform every share completes on; the tests may pick another ("QQ", "ShortMessage"). */
	public static String sharedPlatform = "Wechat";

	private static final int ACTION_SHARE = 9;

	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
	}

	public void setDialogMode() {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
	}

	public void setUrl(String url) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		// Posted, so a callback set right after show() is the one told.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onComplete(new Platform(sharedPlatform), ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}
}
