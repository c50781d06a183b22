/*
 * Records a share action of a given type for the stored user in the background, without any
 * dialog. On success onPostExecute sends the Handler what 3, with arg1 set to the share type and
 * obj holding the returned data, and toasts the server's message. On failure it sends what 2 with
 * arg1 set to 0 and shows nothing to the user.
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

public class ShareRecordTask extends AsyncTask<Void, Void, JsonResult<String>> {
	private Activity activity;
	private Handler handler;
	private Map<String, String> params = new HashMap<String, String>();
	private int comeType;
	
	public ShareRecordTask(Activity activity, int comeType, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.comeType = comeType;
		this.params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
		// The share type is sent as text, so a comeType of 4 becomes "4".
		this.params.put("scoresComeType", "" + comeType);
		this.params.put("desString", TokenUtil.generateToken());
	}
	
	@Override
	protected void onPreExecute() {
		// No progress dialog is shown, so the only visible feedback is the toast after a success.
		super.onPreExecute();
	}
	
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeUserScoresAction/shareCheck.do", this.params);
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
			Message message = handler.obtainMessage(3, result.getData());
			// arg1 lets the handler tell which share type a success belongs to when several of
			// these tasks run.
			message.arg1 = comeType;
			handler.sendMessage(message);
			ToastUtil.show(activity, result.getMessage());
		} else {
			Message message = handler.obtainMessage(2, result.getData());
			message.arg1 = 0;
			handler.sendMessage(message);
		}
	}//end of onPostExecute()
	
}
