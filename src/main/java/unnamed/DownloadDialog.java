/*
 * Shows a non-cancelable alert with a task's title and text, and acts as that alert's button
 * listener. Confirming starts a DownloadTask with this object and the task URL. Any other button
 * finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import net.peltavel.entity.HuaKePublishTask;

/**
 * 下载类任务（如下载APP）：显示任务说明，确认后下载文件。
 * 下载完成向 handler 发送消息 1（提交任务完成），失败发送消息 2。
 */
public class DownloadDialog implements DialogInterface.OnClickListener {

	Activity activity;
	Handler handler;
	/** 保存的文件名 */
	String fileName;
	private HuaKePublishTask task;

	public DownloadDialog(Activity activity, Handler handler, String fileName) {
		this.activity = activity;
		this.handler = handler;
		this.fileName = fileName;
	}

	/**
	 * 显示任务对话框
	 */
	public void showTaskDialog(HuaKePublishTask task) {
		// Stored for onClick, which reads this task's URL, so showTaskDialog must run first.
		this.task = task;
		new AlertDialog.Builder(activity)
				.setTitle(task.getTaskTitle())
				.setMessage(task.getTaskContent())
				.setCancelable(false)
				.setPositiveButton("下载", this)
				.setNegativeButton("取消", this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog cannot be cancelled, so the only other button is the negative one, which
		// closes the activity.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new DownloadTask(this).execute(task.getTaskUrl());
		} else {
			activity.finish();
		}
	}
}
