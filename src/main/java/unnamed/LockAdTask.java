/*
 * Reports a lock-screen ad view or an unlock to the scores endpoint and, on success, saves the
 * returned user info locally. The form fields are filled at construction, and the POST and the
 * Gson parsing run in doInBackground. onPostExecute stores the data only on success; on failure
 * nothing further happens.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

/**
 * 锁屏广告加金币：lockType 1 浏览广告，2 解锁
 */
public class LockAdTask extends AsyncTask<Void, Void, JsonResult<HuaKeUserInfo>> {
	private Context context;
	private Map<String, String> params = new HashMap<String, String>();
	
	public LockAdTask(Context context, Integer lockId, int lockType, int scores) {
		// The application context is kept, so the task holds no Activity while it runs.
		this.context = context.getApplicationContext();
		this.params.put("userId", PreferenceStore.getInstance(context).getString("userId", "0"));
		// String.valueOf on a null lockId sends the text "null".
		this.params.put("comeId", String.valueOf(lockId));
		this.params.put("lockType", String.valueOf(lockType));
		this.params.put("scores", String.valueOf(scores));
		this.params.put("desString", TokenUtil.generateToken());
	}
	
	@Override
	protected JsonResult<HuaKeUserInfo> doInBackground(Void... params) {
		JsonResult<HuaKeUserInfo> result = new JsonResult<HuaKeUserInfo>();
		try {
			String json = HttpUtil.post("http://www.scores.example/userScoresAction/userLockScoresAdd.do", this.params);
			if (!TextUtils.isEmpty(json)) {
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
			//保存用户信息
			PreferenceStore.getInstance(context).saveUserInfo(result.getData(), false);
		}
	}
}
