/*
 * Posts one collect id and a token to the URL given to execute, and on success removes that entry
 * from the info collect adapter. onPreExecute shows a loading dialog, and doInBackground posts and
 * parses a JsonResult<String> on a worker thread. handleResult then runs on the UI thread, updates
 * the adapter, shows any server message and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeCollect;
import net.peltavel.entity.JsonResult;

/**
 * 取消收藏资讯
 */
public class InfoCancelCollectTask extends
		AsyncTask<String, Integer, JsonResult<String>> {

	private LoadingDialog progressDialog;
	private Activity activity;
	private Map<String, String> params = new HashMap<String, String>(); // 所需参数

	private HuaKeCollect collect;
	
	private InfoCollectAdapter callback;

	// 请求入口
	@Override
	protected JsonResult<String> doInBackground(String... params) {
		return requestData(params);
	}

	@Override
	protected void onPostExecute(JsonResult<String> result) {
		handleResult(result);
	}

	/**
	 * The id and token are fixed here at construction, so collect must be non-null.
	 */
	public InfoCancelCollectTask(Activity activity, InfoCollectAdapter callback, HuaKeCollect collect) {
		this.activity = activity;
		this.callback = callback;
		this.collect = collect;

		this.params.put("id", String.valueOf(collect.getCollectid()));
		this.params.put("desString", TokenUtil.generateToken());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new LoadingDialog(activity);
		progressDialog.show();
		progressDialog.setMessage("处理中...");
	}
	
	protected JsonResult<String> requestData(String... params) {
		JsonResult<String> result = new JsonResult<String>();
		try {
			// params[0] is the URL; an empty reply leaves the fresh result unchanged, and each
			// caught failure sets a message naming its kind.
			String resultJson = HttpUtil.post(params[0], this.params);
			if(!TextUtils.isEmpty(resultJson)) {
				Type type = new CollectUpdateTypeToken(this).getType();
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
	
	protected void handleResult(JsonResult<String> data) {
		super.onPostExecute(data);
		
		// On success the toast appears only when the server sent a non-empty message; on failure
		// the message is always shown. The dialog is closed on both paths.
		if(data.isSuccess()) {
			callback.removeCollect(collect);
			if( data != null && !TextUtils.isEmpty(data.getMessage()) )
				ToastUtil.show(activity, data.getMessage());
		} else {
			ToastUtil.show(activity, data.getMessage());
		}
		
		progressDialog.close();
	}
}
