/*
 * Saves one user profile field to a fixed endpoint in the background and copies it into local
 * preferences on success. The constructor sends the field under its own key, together with the
 * stored user id, configureType and a generated token. On success, awardScores runs first while
 * the old local value is still stored. Then the new value is written, and the activity finishes
 * except for sex, birth date and home edits. Failure toasts the server message. The dialog closes
 * either way.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * 用户信息完善
 */
public class UserInfoUpdateTask extends AsyncTask<Void, Void, JsonResult<String>> {

	private Activity activity;
	private PreferenceStore prefs;
	private LoadingDialog dialog;
	private Map<String, String> params = new HashMap<>();
	private String key;
	private String value;
	private String alternateValue;

	/**
	 * alternateValue must not be null, because onPostExecute calls equals on it. The server
	 * receives only value.
	 */
	public UserInfoUpdateTask(Activity activity, String key, String alternateValue, String value, String configureType) {
		this.activity = activity;
		this.key = key;
		this.value = value;
		this.alternateValue = alternateValue;
		prefs = PreferenceStore.getInstance(activity);
		params.put("userId", String.valueOf(prefs.getString("userId", "0")));
		params.put(key, value);
		params.put("configureType", configureType);
		params.put("desString", TokenUtil.generateToken());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new LoadingDialog(activity);
		dialog.show();
		dialog.setMessage("资料修改中...");
	}

	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();
		try {
			String response = HttpUtil.post("http://www.shop.example/userInfoAction/completeUserInfoReg.do", this.params);
			if (!TextUtils.isEmpty(response)) {
				result = JsonUtil.fromJson(response, new UserInfoUpdateResultType(this).getType());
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
			// This must run before the putString below: awardScores reads the old stored value to
			// decide whether this is a first fill.
			awardScores();
			// A non-empty alternateValue replaces value in local storage. For example, value "1"
			// with alternateValue "" stores "1", and with alternateValue "x" stores "x".
			if (!alternateValue.equals(""))
				PreferenceStore.getInstance(activity).putString(key, alternateValue);
			else
				PreferenceStore.getInstance(activity).putString(key, value);
			if (key.equals("userPlace")){
				//清空更新时间，更新用户地点
				PreferenceStore.getInstance(activity).putLong("updateTime",0);
			}
			// Sex, birth date and home edits keep the activity open; every other key closes it.
			if (!key.equals("userSex") && !key.equals("birDateString")&&!key.equals("userHome"))
				activity.finish();
			ToastUtil.show(activity, "修改成功!");
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
		dialog.dismiss();
	}

	private void awardScores() {
		String old_v = PreferenceStore.getInstance(activity).getString(key, "");
		// userScores is stored as a string and parsed as a float below.
		String old_scores = PreferenceStore.getInstance(activity).getString("userScores", "0");
		Float new_scores;
		// && binds tighter than ||, so points are added when the old value is empty, or when the
		// key is userSex and the old value is "0". Example: old score "35" becomes 55.0, stored as
		// "55.0".
		if (old_v.equals("") || key.equals("userSex") && old_v.equals("0")) {
			new_scores = Float.parseFloat(old_scores) + 20;
			PreferenceStore.getInstance(activity).putString("userScores", new_scores + "");
		}
	}
}
