/*
 * Signs the stored user in to a given sign-in event in the background behind a progress dialog,
 * and expects user info in the reply. On success it sends message 3 with the server's text and
 * then saves the returned user info to preferences. On failure it sends message 4 with the
 * message. The dialog is closed after either branch.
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

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.HuakeSignIn;
import net.peltavel.entity.JsonResult;

public class SignInTask extends AsyncTask<Void, Void, JsonResult<HuaKeUserInfo>> {
	private Activity activity;
	private Handler handler;
	private LoadingDialog loading;
	private HuakeSignIn signIn;
	private Map<String, String> params = new HashMap<String, String>();
	
	public SignInTask(Activity activity, Handler handler, HuakeSignIn signIn) {
		this.activity = activity;
		this.handler = handler;
		this.signIn = signIn;
		// The event's id is turned into text by concatenating it with "".
		this.params.put("signId", "" + signIn.getSignId());
		this.params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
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
	protected JsonResult<HuaKeUserInfo> doInBackground(Void... params) {
		JsonResult<HuaKeUserInfo> result = new JsonResult<HuaKeUserInfo>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeSignAction/signInByUser.do", this.params);
			// An empty reply keeps the default result, so no user info is available to save.
			if (!TextUtils.isEmpty(json)) {
				// The full generic type is passed so that the data field is parsed as
				// HuaKeUserInfo rather than as a generic map.
				result = JsonUtil.fromJson(json, new TypeToken<JsonResult<HuaKeUserInfo>>(){}.getType());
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
	protected void onPostExecute(JsonResult<HuaKeUserInfo> result) {
		super.onPostExecute(result);
	
		if (result.isSuccess()) {
			Message message = handler.obtainMessage(3, result.getMessage());
			handler.sendMessage(message);
			
			//保存用户信息
			saveUserInfo(result.getData());
		} else {
			Message message = handler.obtainMessage(4, result.getMessage());
			handler.sendMessage(message);
		}
		
		loading.close();
	}//end of onPostExecute()
	
	/**
	 * 
	 * @param <b>function:</b> 保存用户数据
	 * @param userInfo
	 */
	private void saveUserInfo(HuaKeUserInfo userInfo) {
		// Passes whatever getData returned on a successful reply, which may be null, straight on
		// to PreferenceStore.
		PreferenceStore.getInstance(activity).saveUserInfo(userInfo, false);
	}

}
