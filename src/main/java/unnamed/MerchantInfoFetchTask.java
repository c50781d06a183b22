/*
 * Loads one merchant's details for the current user while a loading dialog is shown. The endpoint
 * URL is not fixed: the caller passes it to execute. doInBackground posts the parameters built in
 * the constructor to that URL and parses the reply as a JsonResult holding HuaKeMerchants.
 * showMerchantInfo then sends the merchant to the Handler with what = 1, or toasts the error, and
 * closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.JsonResult;

public class MerchantInfoFetchTask extends AsyncTask<String, Void, JsonResult<HuaKeMerchants>> {
    private Activity activity;
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private LoadingDialog loadingDialog;

    public MerchantInfoFetchTask(Activity activity, Handler handler, int merId) {
        this.activity = activity;
        this.handler = handler;

        PreferenceStore p = PreferenceStore.getInstance(activity);
        // A missing stored user id is sent as an empty string. merId is sent as text, e.g. 42
        // becomes "42".
        params.put("userId", p.getString("userId", ""));
        params.put("merId", merId + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        loadingDialog.setMessage("加载中....");
    }

    @Override
    protected JsonResult<HuaKeMerchants> doInBackground(String... urls) {
        JsonResult<HuaKeMerchants> result = new JsonResult<HuaKeMerchants>();
        try {
            // Only the first execute argument is used. Calling execute with no argument makes this
            // index throw, and the final catch turns that into the parse-error message.
            String response = HttpUtil.post(urls[0], this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new MerchantInfoTypeReference(this).getType());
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
    protected void onPostExecute(JsonResult<HuaKeMerchants> result) {
        super.onPostExecute(result);
        showMerchantInfo(result);
    }

    protected void showMerchantInfo(JsonResult<HuaKeMerchants> results) {
        if (results.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, results.getData()));
        } else {
            ToastUtil.show(activity, results.getMessage());
        }
        loadingDialog.close();
    }
}
