/*
 * Downloads a URL into a file named by the owning dialog, inside the "download" folder of external
 * storage, while a horizontal progress dialog is shown. onPreExecute shows the dialog.
 * doInBackground streams the response to disk and publishes percentages, which onProgressUpdate
 * applies to the bar. onPostExecute dismisses the dialog and reports the outcome to the dialog's
 * handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 下载文件到 SD 卡的 download 目录，显示下载进度
 */
class DownloadTask extends AsyncTask<String, Integer, Boolean> {

	final DownloadDialog dialog;
	private ProgressDialog progressDialog;

	DownloadTask(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(dialog.activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载" + dialog.fileName);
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
				// getContentLength returns -1 when the server sends no length, so progress is
				// published only for a positive total.
				int total = conn.getContentLength();
				File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/download");
				dir.mkdirs();
				InputStream in = conn.getInputStream();
				File file = new File(dir, dialog.fileName);
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					int done = 0;
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						done += len;
						if (total > 0) {
							// The multiplication is done in long to avoid int overflow: 30,000,000
							// bytes times 100 exceeds Integer.MAX_VALUE, and with a total of
							// 60,000,000 the result is 50.
							publishProgress((int) (done * 100L / total));
						}
					}
					out.close();
					// Setting out to null tells the finally block that the file was written
					// completely; otherwise it closes and deletes the partial file.
					out = null;
					return true;
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException ignored) {
						}
						file.delete();
					}
					in.close();
				}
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
		// Message 1 means success; message 2 means a non-200 status or any exception.
		dialog.handler.sendEmptyMessage(success ? 1 : 2);
	}
}
