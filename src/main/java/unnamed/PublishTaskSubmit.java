/*
 * Posts a published task's ids and a token to the URL given to execute, then reports the parsed
 * JsonResult<HuaKeUserInfo> to a handler. The constructor builds the form with buildParams.
 * doInBackground posts and parses on a worker thread, and handleResult runs on the UI thread.
 * Unlike the other tasks here it shows no loading dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKePublishTask;
import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

/**	
 * 提交发布任务
 */
public class PublishTaskSubmit extends AsyncTask<String, Integer, JsonResult<HuaKeUserInfo>> {

	private Activity activity;
	private Handler handler;
	private HuaKePublishTask task;
	private Map<String, String> params = new HashMap<String, String>();  //所需参数
	
	/**任务积分**/
	private float scores;

	//请求入口
	@Override
	protected JsonResult<HuaKeUserInfo> doInBackground(String... params) {
		return requestData(params);
	}

	@Override
	protected void onPostExecute(JsonResult<HuaKeUserInfo> result) {
		handleResult(result);
	}
	
	public PublishTaskSubmit(Activity activity, HuaKePublishTask task, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.task = task;
		buildParams(task);
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	protected JsonResult<HuaKeUserInfo> requestData(String... params) {
		JsonResult<HuaKeUserInfo> result = new JsonResult<HuaKeUserInfo>();
		try {
			// params[0] is the URL; an empty reply leaves the fresh result unchanged, and each
			// caught failure sets a message naming its kind.
			String resultJson = HttpUtil.post(params[0], this.params);
			if(!TextUtils.isEmpty(resultJson)) {
				Type type = new PublishTaskTypeToken(this).getType();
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
	
	protected void handleResult(JsonResult<HuaKeUserInfo> data) {
		super.onPostExecute(data);
		
		// On success it sends what 1 with the task as obj, then stores the returned user info. On
		// failure it sends what 2 with the returned data and toasts the message. handler must be
		// non-null on both paths.
		if(data.isSuccess()) {
			Message message = handler.obtainMessage(1, task);
			handler.sendMessage(message);
			
			//保存用户信息
			PreferenceStore.getInstance(activity).saveUserInfo(data.getData(), false);
		}
		else {
			//提交失败
			Message message = handler.obtainMessage(2, data.getData());
			handler.sendMessage(message);
			
			ToastUtil.show(activity, data.getMessage());
		}
	}
	
	public void buildParams(HuaKePublishTask task) {
		// userId falls back to "" here, not "0" as in AdvertScoreTask.
		params.put("userId", "" + PreferenceStore.getInstance(activity).getString("userId", ""));
		params.put("comeId", "" + task.getTaskId());
		// A record id of 0 is sent as "", so 0 gives "" and 12 gives "12".
		params.put("recordId", task.getTaskRecordId().intValue() ==  0 ? "" : "" + task.getTaskRecordId());
		params.put("moneyType", "2");
		params.put("moneyComeType", "2");
		params.put("advTask", "2");
		params.put("desString", TokenUtil.generateToken());
		
		// Copies the task's score into scores when the form is built.
		scores = task.getTaskScores();
	}
}
