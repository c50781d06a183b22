/*
 * Shows a loading dialog while a version check runs from the settings screen. On success it saves
 * a notice flag, shows the update badge and passes the version to the update checker; otherwise it
 * shows a "no update" toast.
 */
package unnamed;

import android.view.View;

import net.peltavel.R;
import net.peltavel.activity.SettingActivity;
import net.peltavel.entity.HuaKeVersion;
import net.peltavel.entity.JsonResult;

/**
 * 
 * 检查更新回调
 * 
 */
public class VersionCheckCallback implements VersionCheckListener {

	final SettingActivity activity;
	private LoadingDialog progressDialog;

	public VersionCheckCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		progressDialog = new LoadingDialog(activity);

		progressDialog.show();
		progressDialog.setMessage(R.string.text_loading);
	}

	@Override
	public void onResult(JsonResult<HuaKeVersion> result) {
		// onStart has to run before onResult, because the dialog dismissed here is only created
		// there.
		progressDialog.dismiss();
		if (result.isSuccess()) {
			SettingActivity.getPreferences(activity).putBoolean("NOTICE_CHECK_VERSION", true);
			SettingActivity.getUpdateBadge(activity).setVisibility(View.VISIBLE);
			SettingActivity.getUpdateChecker(activity).showVersion(result.getData());
		} else {
			ToastUtil.show(activity, "暂无更新");
		}
	}
}
