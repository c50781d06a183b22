/*
 * Posts a reply to a business review, identified by gmId and sent as fatherId, on behalf of the
 * stored user. A non-cancelable loading dialog blocks the screen while doInBackground sends the
 * request and parses a JsonResult, turning failures into the message. onPostExecute finishes the
 * calling screen on success and always toasts the resulting message.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * Reply review task.
 */
public class ReplyReviewTask extends AsyncTask<String, Void, JsonResult<String>> {

    private Context context;

    private Map<String, String> params = new HashMap<>();

    private LoadingDialog progressDialog;

    public ReplyReviewTask(Context context, int gmId, String content) {
        this.context = context;
        this.params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        this.params.put("businessContent", content);
        this.params.put("fatherId", String.valueOf(gmId));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        // Made non-cancelable so the user cannot dismiss it with back while the reply is posting.
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setMessage(R.string.wait);
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> jsonResult = new JsonResult<String>();
        try {
            String urlString = "http://api.shop.example/huaKeBusinessReviewAction/replayReview.do";
            String result = HttpUtil.post(urlString, this.params);
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new ReplyReviewTypeToken(this).getType());
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException httpStatusException) {
            jsonResult.setMessage("服务器错误！");
            httpStatusException.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return jsonResult;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        // On success the context is cast to Activity, so callers must pass an Activity.
        if (result.isSuccess()) {
            ((Activity) context).finish();
        }
        // The toast runs on both paths, showing the server's message on success or the failure
        // text otherwise.
        ToastUtil.show(context, result.getMessage());
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
