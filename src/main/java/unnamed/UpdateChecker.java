/*
 * Starts a version check through VersionCheckTask and shows a version the caller passes to
 * showVersion in a dialog that cannot be cancelled. This object listens to both buttons.
 * showVersion stores the version so onClick can open its URL with ACTION_VIEW on the positive
 * button. The negative button calls the callback set with setListener, if any.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.peltavel.entity.HuaKeVersion;

/**
 * 版本更新：check查询服务器上的新版本，showVersion显示新版本，由用户选择更新或取消
 */
public class UpdateChecker implements DialogInterface.OnClickListener {

	private Activity activity;
	private CancelCallback cancelCallback;
	private HuaKeVersion version;

	public UpdateChecker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 用户取消更新时回调
	 */
	public void setListener(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	/**
	 * 检查新版本，开始和结果都交给listener
	 */
	public void check(VersionCheckListener listener) {
		VersionCheckTask task = new VersionCheckTask(activity);
		task.setListener(listener);
		task.execute();
	}

	public void showVersion(HuaKeVersion version) {
		this.version = version;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so back and outside taps do nothing, and one of the two buttons is the
		// only way out.
		builder.setTitle("发现新版本 " + version.getVersionName()).setMessage(version.getContent()).setCancelable(false)
				.setPositiveButton("立即更新", this).setNegativeButton("以后再说", this);
		builder.create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before either branch, so the dialog closes even when there is no cancel
		// callback.
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// 交给系统下载安装包
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
		} else if (cancelCallback != null) {
			cancelCallback.onCancel();
		}
	}
}
