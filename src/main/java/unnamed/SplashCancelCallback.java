/*
 * When the user cancels the update on the splash screen, shows a "cancelled" toast and continues
 * with automatic login.
 */
package unnamed;

import net.peltavel.activity.SplashActivity;

/**
 * 
 * 启动画面时取消
 * 
 */
public class SplashCancelCallback implements CancelCallback {
	final SplashActivity activity;

	public SplashCancelCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(activity, "更新已取消");
		SplashActivity.autoLogin(activity);
	}
}
