package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import net.peltavel.entity.HuaKePublishTask;

/**
 * 下载类任务（如下载APP）：显示任务说明，确认后下载文件。
 * 下载完成向 handler 发送消息 1（提交任务完成），失败发送消息 2。
 */
public class DownloadDialog implements DialogInterface.OnClickListener {

	private Activity activity;
	private Handler handler;
	/** 保存的文件名 */
	private String fileName;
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
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new DownloadTask().execute(task.getTaskUrl());
		} else {
			activity.finish();
		}
	}

	/**
	 * 下载文件到 SD 卡的 download 目录，显示下载进度
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {

		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("正在下载" + fileName);
			progressDialog.setMax(100);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HttpURLConnection conn = HttpUtil.open(params[0]);
				try {
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return false;
					}
					int total = conn.getContentLength();
					File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/download");
					dir.mkdirs();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(new File(dir, fileName));
					byte[] buffer = new byte[4096];
					int done = 0;
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						done += len;
						if (total > 0) {
							publishProgress((int) (done * 100L / total));
						}
					}
					out.close();
					in.close();
					return true;
				} finally {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Boolean success) {
			progressDialog.dismiss();
			handler.sendEmptyMessage(success ? 1 : 2);
		}
	}
}
