/*
 * Reports a completed task to a fixed endpoint in the background and passes the server's data
 * string to the handler. The form carries the stored user id, the task id as comeId, the record id
 * and a generated token. Success sends message 1 and failure sends message 2, both with
 * result.getData() as obj. Failure also toasts the result message. A loading dialog covers the
 * request and closes afterwards.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKePublishTask;
import net.peltavel.entity.JsonResult;

/**
 * 用户完成任务请求类
 */
public class TaskCompletionTask extends AsyncTask<Void, Void, JsonResult<String>> {

	private LoadingDialog dialog;
	private Map<String, String> params = new HashMap<String, String>();
	private Activity activity;
	private Handler handler;

	public TaskCompletionTask(Activity activity, HuaKePublishTask task, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		params.put("userId", "" + PreferenceStore.getInstance(activity).getString("userId", ""));
		params.put("comeId", task.getTaskId() + "");
		// A record id of 0 is sent as an empty string: 0 gives "" and 15 gives "15".
		params.put("recordId", task.getTaskRecordId() == 0 ? "" : task.getTaskRecordId() + "");
		params.put("desString", TokenUtil.generateToken());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new LoadingDialog(activity);
		dialog.show();
		dialog.setMessage("请稍候...");
	}

	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();
		try {
			String response = HttpUtil.post("http://www.shop.example/userScoresAction/completeTask.do", this.params);
			if (!TextUtils.isEmpty(response)) {
				result = JsonUtil.fromJson(response, new TaskCompletionResultType(this).getType());
			}
		} catch (IOException e) {
			result.setMessage("请求失败！");
			e.printStackTrace();
		} catch (HttpStatusException e) {
			result.setMessage("服务器错误！");
			e.printStackTrace();
		} catch (Exception e) {
			result.setMessage("解析错误!");
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(JsonResult<String> result) {
		super.onPostExecute(result);
		if (result.isSuccess()) {
			Message msg = handler.obtainMessage(1, result.getData());
			handler.sendMessage(msg);
		} else {
			// The handler is notified of failure as well as success, and the toast is shown in
			// addition.
			Message msg = handler.obtainMessage(2, result.getData());
			handler.sendMessage(msg);
			ToastUtil.show(activity, result.getMessage());
		}
		dialog.dismiss();
	}

}
