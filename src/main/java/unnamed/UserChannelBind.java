/*
 * Sends a phone number with a channel id, a channel user id, an optional tag and a token to a
 * fixed endpoint on a worker thread. It overrides neither onPreExecute nor onPostExecute, so no
 * dialog is shown and this class does not act on the parsed result.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * 用户渠道绑定
 */
public class UserChannelBind extends AsyncTask<Void, Integer, JsonResult<String>> {

	private Map<String, String> params = new HashMap<String, String>();  //所需参数

	public UserChannelBind(String userTelPhone, String channelId, String channelUserId, String channelTag) {
		this.params.put("userTelPhone", userTelPhone);
		this.params.put("channelId", channelId);
		this.params.put("channelUserId", channelUserId);
		this.params.put("channelTag", channelTag);
		this.params.put("desString", TokenUtil.generateToken());
	}
	
	public UserChannelBind(String userTelPhone, String channelId, String channelUserId) {
		// Passes null for channelTag; HashMap accepts that null value and it stays in params.
		this(userTelPhone, channelId, channelUserId, null);
	}

	//请求入口
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		return requestData(params);
	}
	
	/**
	 * 请求接口
	 */
	protected JsonResult<String> requestData(Void... params) {
		JsonResult<String> result = new JsonResult<String>();
		try {
			// An empty reply leaves the fresh result unchanged, and each caught failure returns it
			// with a message naming the kind of error.
			String resultJson = HttpUtil.post("http://api.rewards.example/userInfoAction/changeUserForBD.do", this.params);
			if(!TextUtils.isEmpty(resultJson)) {
				Type type = new UserChannelBindTypeToken(this).getType();
				result = JsonUtil.fromJson(resultJson, type);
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
	
}
