/*
 * Awards score or money for an advert, an advertising item or a task by posting a form to a URL
 * and applying the parsed reply. Each constructor fills the params map for one of the three
 * sources, and execute must be given the URL as its first argument. onPreExecute shows a loading
 * dialog on the UI thread. doInBackground posts and parses on a worker thread, and onPostExecute
 * passes the result to handleResult. handleResult notifies the static listeners, stores the
 * returned user info, messages the handler and closes the dialog. Both listeners are static, so
 * every instance shares whatever was last set.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.entity.HuaKeAdvertising;
import net.peltavel.entity.HuaKeTask;
import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

/**
 * 广告、任务加分操作
 */

public class AdvertScoreTask extends AsyncTask<String, Integer, JsonResult<HuaKeUserInfo>> {

	private LoadingDialog progressDialog;
	
	private Context context;
	
	private Handler handler;
	
	/**
	 * Built by its initializer before any constructor body runs, so the constructors can fill it;
	 * it is sent as the form body.
	 */
	private Map<String, String> params = new HashMap<String, String>();  //所需参数
	
	/**
	 * Static and shared by all instances; handleResult calls it only for tasks built with a
	 * HuaKeAdvert.
	 */
	private static OnAdvertSelectedListener advertListener;  //广告监听
	
	private static TaskLongClickListener taskListener;  //任务监听
	
	private HuaKeTask task;
	
	private HuaKeAdvert advert;
	
	//请求入口
	@Override
	protected JsonResult<HuaKeUserInfo> doInBackground(String... params) {
		return requestData(params);
	}

	@Override
	protected void onPostExecute(JsonResult<HuaKeUserInfo> result) {
		handleResult(result);
	}
	
	public AdvertScoreTask(Context context, Handler handler, HuaKeAdvert advert, int moneyType) {
		this.context = context;
		this.handler = handler;
		this.advert = advert;
		this.moneyType = moneyType;
		
		// userId falls back to "0" when none is stored, and the desString token is generated here
		// at construction, not when the request is sent.
		this.params.put("userId", PreferenceStore.getInstance(context).getString("userId", "0"));
		this.params.put("comeId", String.valueOf(advert.getAdId()));
		// For comeType, moneyType 1 sends "39" whatever the ad type. Otherwise ad type 1 sends "3"
		// and any other type sends "13", so moneyType 2 with ad type 5 gives "13".
		if(moneyType == 1)
			this.params.put("comeType", "39");
		else
			this.params.put("comeType", advert.getAdType().equals(1) ? "3" : "13");
		this.params.put("scoresType", "1");
		this.params.put("moneyType", String.valueOf(moneyType));
		this.params.put("moneyComeType", "2");
		this.params.put("advTask", "1");
		this.params.put("desString", TokenUtil.generateToken());
	}
	
	/**
	 * Leaves advert, task and moneyType unset (moneyType stays 0 though "1" is sent), so
	 * handleResult skips both listener calls and only saves user info and messages the handler.
	 */
	public AdvertScoreTask(Context context, Handler handler, HuaKeAdvertising advertising) {
		this.context = context;
		this.handler = handler;
		
		this.params.put("userId", PreferenceStore.getInstance(context).getString("userId", "0"));
		this.params.put("comeId", String.valueOf(advertising.getAdId()));
		this.params.put("comeType", "43");
		this.params.put("scoresType", "1");
		this.params.put("moneyType", "1");
		this.params.put("moneyComeType", "2");
		this.params.put("advTask", "4");
		this.params.put("desString", TokenUtil.generateToken());
	}
	
	
	public AdvertScoreTask(Context context, Handler handler, HuaKeTask task, int moneyType) {
		this.context = context;
		this.task = task;
		this.handler = handler;
		this.moneyType = moneyType;
		
		this.params.put("userId", PreferenceStore.getInstance(context).getString("userId", "0"));
		this.params.put("taskType", String.valueOf(task.getTaskType()));
		this.params.put("comeId", String.valueOf(task.getTaskId()));
		this.params.put("comeType", "2");
		this.params.put("scoresType", "1");
		this.params.put("moneyType", String.valueOf(moneyType));
		this.params.put("moneyComeType", "2");
		this.params.put("advTask", "2");
		this.params.put("desString", TokenUtil.generateToken());
	}

	
	public static void setAdvertListener(OnAdvertSelectedListener advertListener) {
		AdvertScoreTask.advertListener = advertListener;
	}
	
	public static void setTaskListener(TaskLongClickListener taskListener) {
		AdvertScoreTask.taskListener = taskListener;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog = new LoadingDialog(context);
		progressDialog.show();
		progressDialog.setMessage("处理中...");
	}
	
	private int moneyType;
	
	protected JsonResult<HuaKeUserInfo> requestData(String... params) {
		JsonResult<HuaKeUserInfo> result = new JsonResult<HuaKeUserInfo>();
		// Every failure returns the fresh result with a message: network errors, HTTP status
		// errors and any other exception, including parse failures, each get their own text.
		try {
			// params[0] is the URL passed to execute; an empty or null reply leaves the fresh
			// result unchanged.
			String resultJson = HttpUtil.post(params[0], this.params);
			if(!TextUtils.isEmpty(resultJson)) {
				Type type = new AdvertRewardTypeToken(this).getType();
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
		if(data.isSuccess()) {
			
			// The task branch runs only when this branch does not, that is when advert is null or
			// no advert listener is set.
			if( advert != null && advertListener != null) { //如果执行广告任务
				advertListener.onAdvertSelected(advert);
				//result的message为true-fail时，保存广告
				if("true-fail".equals(data.getMessage())) {
					new AdvertCache(this.context).save(advert);
				}
			}
			else if( task != null && taskListener != null ) {  //如果执行单任务
				taskListener.onTaskLongClick(task);
			}

			//保存用户信息
			PreferenceStore.getInstance(context).saveUserInfo(data.getData(), false);

			// what 1 signals success and what 2 failure; a null handler is simply skipped.
			if( handler != null ) {
				handler.sendEmptyMessage(1);
			}
		} else {
			ToastUtil.show(context, data.getMessage());
			if( handler != null ) {
				handler.sendEmptyMessage(2);
			}
		}
		// Closed on both paths, which relies on onPreExecute having created the dialog.
		progressDialog.close();
	}
}
