/*
 * Resets a user's password with a phone number and update code in the background, behind a
 * progress dialog whose text comes from a string resource. On success it clears the saved phone
 * and password, finishes the current screen and opens the login screen. On failure it only toasts
 * the server's message. No Handler is used; every outcome goes through the Activity.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.LoginActivity;
import net.peltavel.entity.JsonResult;

public class PasswordResetTask extends AsyncTask<Void, Void, JsonResult<String>> {
	private Activity activity;
	private String phone;
	private String password;
	private LoadingDialog loading;
	private Map<String, String> params = new HashMap<String, String>();
	
	public PasswordResetTask(Activity activity, String phone, String updateCode, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.params.put("userTelephone", phone);
		this.params.put("userPasswd", password);
		this.params.put("updateCode", updateCode);
		this.params.put("desString", TokenUtil.generateToken());
	}
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loading = new LoadingDialog(activity);
		loading.show();
		loading.setMessage(R.string.text_in_network);
	}
	
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeUserInfoAction/updateUserPassword.do", this.params);
			// An empty reply leaves the default result in place, and that result then decides
			// which branch onPostExecute takes.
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
			ToastUtil.show(activity, "密码修改成功！");
			//清除数据
			PreferenceStore.getInstance(activity).putString("phone", null);
			PreferenceStore.getInstance(activity).putString("password", null);
			// The current screen is finished before the login screen starts, so it does not stay
			// beneath it.
			activity.finish();
			//返回登录
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
		
		loading.close();
	}//end of onPostExecute()
	
}
