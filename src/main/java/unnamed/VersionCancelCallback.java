/*
 * When the user cancels an update from the settings screen, a "cancelled" toast is shown and
 * nothing else happens.
 */
package unnamed;

import net.peltavel.activity.SettingActivity;

/**
 * 
 * 版本更新取消回调
 * 
 */
public class VersionCancelCallback implements CancelCallback {

	final SettingActivity activity;

	public VersionCancelCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(activity, "更新已取消");
	}
}
