/*
 * Posts a review of an organisation, with a score string and text, for the stored user in the
 * background behind a progress dialog. On success it toasts, may raise a static refresh flag on
 * the merchant comment activity, and finishes the current screen. On failure it toasts the
 * server's message and stays.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.MerchantCommentActivity;
import net.peltavel.entity.JsonResult;

public class ReviewAddTask extends AsyncTask<Void, Void, JsonResult<String>> {
	private Activity activity;
	private LoadingDialog loading;
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * Tells where the review screen was opened from; only the value 2 is acted on after a
	 * successful post.
	 */
	private int comeType;
	
	public ReviewAddTask(Activity activity, int orgId, String businessScores, 
			String businessContent, int comeType) {
		this.activity = activity;
		this.comeType = comeType;
		this.params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
		// Appending "" converts the numeric id to text, so an orgId of 15 is sent as "15".
		this.params.put("orgId", orgId + "");
		this.params.put("businessScores", businessScores);
		this.params.put("businessContent", businessContent);
		this.params.put("desString", TokenUtil.generateToken());
	}
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loading = new LoadingDialog(activity);
		loading.show();
		loading.setMessage("正在处理中...");
	}
	
	@Override
	protected JsonResult<String> doInBackground(Void... params) {
		JsonResult<String> result = new JsonResult<String>();;
		try {
			String json = HttpUtil.post("http://www.server.example/huaKeBusinessReviewAction/addReview.do", this.params);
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
			ToastUtil.show(activity, "评价成功");
			//刷新
			if (comeType == 2) {
				// A static field, so the value outlives this activity and can still be read after
				// it finishes.
				MerchantCommentActivity.loading = true;
			}
			activity.finish();
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
		
		loading.close();
	}//end of onPostExecute()
	
}
