/*
 * Submits feedback text and a contact for the stored user in the background, showing a progress
 * dialog until the reply arrives. On success it either opens the reply screen and finishes the
 * current activity, or sends the returned data to the Handler, depending on the flag given at
 * construction. On failure it toasts the message and stays on the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.FeedBackReplayActivity;
import net.peltavel.entity.JsonResult;

public class FeedBackTask extends AsyncTask<Void, Void, JsonResult<String>> {
	private Activity activity;
	private Handler handler;
	private LoadingDialog loading;
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * When true, a successful submit leaves this screen for the reply page instead of notifying
	 * the handler.
	 */
	private boolean openReplyPage;
	
	public FeedBackTask(Activity activity, Handler handler, boolean openReplyPage, 
			String content, String contact) {
		this.activity = activity;
		this.handler = handler;
		this.openReplyPage = openReplyPage;
		this.params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
		this.params.put("fdContent", content);
		this.params.put("fdContact", contact);
		this.params.put("desString", TokenUtil.generateToken());
	}
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loading = new LoadingDialog(activity);
		loading.show();
		loading.setMessage("意见提交中...");
	}
	
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeFeedBackAction/insertFeedBack.do", this.params);
			// An empty reply keeps the default result, so the success flag and message come from
			// JsonResult's own defaults.
			if (!TextUtils.isEmpty(json)) {
				result = JsonUtil.fromJson(json, new TypeToken<JsonResult<String>>(){}.getType());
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
			ToastUtil.show(activity, "反馈意见提交成功!");
			if (openReplyPage) {
				Intent intent = new Intent();
				intent.setClass(activity, FeedBackReplayActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				loading.close();
				// The handler tells this message apart by arg1 set to 2, not by what, and obj
				// carries the server's data rather than its message text.
				Message message = handler.obtainMessage();
				message.arg1 = 2;
				message.obj = result.getData();
				handler.sendMessage(message);
			}
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
		
		// Runs on every path, including after the close in the handler branch.
		loading.close();
	}//end of onPostExecute()
	
}
