/*
 * Requests a shake reward off the main thread and reports back through the caller's Handler. On
 * success the returned data is first saved as the user's score under "userScores", and only then
 * is the message sent. The stored user id and a fresh token are fixed in the constructor, and no
 * dialog is shown while the request runs.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * 摇一摇结果：摇中发消息1，未摇中发消息2，obj为提示文字
 */
public class ShakeResultTask extends AsyncTask<Void, Void, JsonResult<String>> {
	private Activity activity;
	private Handler handler;
	private Map<String, String> params = new HashMap<String, String>();
	
	public ShakeResultTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
		this.params.put("desString", TokenUtil.generateToken());
	}
	
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		// Each caught failure writes its own message into this fresh result; an empty response
		// leaves it unchanged.
		JsonResult<String> result = new JsonResult<String>();
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeUserScoresAction/userShakeScores.do", this.params);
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
			// data为摇中后的金币数
			PreferenceStore.getInstance(activity).putString("userScores", result.getData());
			// The score is already committed at this point, so a handler that reads
			// PreferenceStore sees the new value.
			Message message = handler.obtainMessage(1, result.getMessage());
			handler.sendMessage(message);
		} else {
			Message message = handler.obtainMessage(2, result.getMessage());
			handler.sendMessage(message);
		}
	}//end of onPostExecute()

}
