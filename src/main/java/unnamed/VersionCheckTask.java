/*
 * Asks the server about the app version, sending the installed version code, and hands the parsed
 * reply to an optional listener. The listener gets onStart on the UI thread before the request and
 * onResult after it. Without a listener the result is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeVersion;
import net.peltavel.entity.JsonResult;

public class VersionCheckTask extends AsyncTask<Void, Void, JsonResult<HuaKeVersion>> {
	private VersionCheckListener listener;
	private Map<String, String> params = new HashMap<String, String>();
	
	public VersionCheckTask(Context context) {
		// The version code is read once, at construction, and sent as decimal text.
		params.put("version", String.valueOf(VersionUtil.getVersionCode(context)));
		params.put("desString", TokenUtil.generateToken());
	}
		
	@Override
	protected void onPreExecute() {
		// setListener must be called before execute for onStart to be delivered; a listener set
		// later can still receive onResult.
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}
	
	@Override
	protected JsonResult<HuaKeVersion> doInBackground(Void... params) {
		JsonResult<HuaKeVersion> result = new JsonResult<HuaKeVersion>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeVersionAction/getSystemVersion.do", this.params);
			if (!TextUtils.isEmpty(json)) {
				result = JsonUtil.fromJson(json, new TypeToken<JsonResult<HuaKeVersion>>(){}.getType());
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
	protected void onPostExecute(JsonResult<HuaKeVersion> result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onResult(result);
		}
	}//end of onPostExecute()

	public void setListener(VersionCheckListener listener) {
		this.listener = listener;
	}
	
}
