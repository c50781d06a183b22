/*
 * Reports a version check on the splash screen: a loading label while the check runs, then the
 * version from a successful result goes to the update checker, and any failure continues to
 * automatic login.
 */
package unnamed;

import net.peltavel.activity.SplashActivity;
import net.peltavel.entity.HuaKeVersion;
import net.peltavel.entity.JsonResult;

/**
 * 
 * 启动画面版本回调
 * 
 */
public class SplashVersionCallback implements VersionCheckListener {

	final SplashActivity activity;

	public SplashVersionCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		SplashActivity.getVersionText(activity).setText("加载中...");
	}

	@Override
	public void onResult(JsonResult<HuaKeVersion> result) {
		if (result.isSuccess()) {
			SplashActivity.getUpdateChecker(activity).showVersion(result.getData());
		} else {
			SplashActivity.autoLogin(activity);
		}
	}
}
