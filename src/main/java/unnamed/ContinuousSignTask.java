/*
 * Sends a continuous-sign request for the stored user as a background AsyncTask and reports the
 * outcome to a Handler. The constructor fixes the POST parameters, and onPreExecute shows a
 * progress dialog on the UI thread. doInBackground posts and parses the JSON reply on a worker
 * thread, and onPostExecute sends message 1 or 2 and closes the dialog.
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

public class ContinuousSignTask extends AsyncTask<Void, Void, JsonResult<String>> {
	private Activity activity;
	private Handler handler;
	private LoadingDialog loading;
	private Map<String, String> params = new HashMap<String, String>();
	
	public ContinuousSignTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.params.put("comeId", "58");
		// A missing userId preference is sent as an empty string, not left out.
		this.params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
		// The token is generated when the task is built, not when it runs.
		this.params.put("desString", TokenUtil.generateToken());
	}
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loading = new LoadingDialog(activity);
		loading.show();
		loading.setMessage("签到中...");
	}
	
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeUserScoresAction/continuousSign.do", this.params);
			// An empty reply skips parsing, so the default result built above is returned with no
			// message set.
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
	
		// Both branches put the server or error text in the Message object; what 1 means success
		// and 2 failure.
		if (result.isSuccess()) {
			Message message = handler.obtainMessage(1, result.getMessage());
			handler.sendMessage(message);
		} else {
			Message message = handler.obtainMessage(2, result.getMessage());
			handler.sendMessage(message);
		}
		
		loading.close();
	}//end of onPostExecute()

}
