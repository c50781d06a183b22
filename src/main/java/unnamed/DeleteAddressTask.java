/*
 * Deletes one stored address by posting the user id, address id and a generated token to a fixed
 * endpoint in the background. It takes no execute arguments. A loading dialog is shown while it
 * runs. On success it sends message 1 to the handler; otherwise it toasts the result message. The
 * dialog is dismissed in both cases.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

public class DeleteAddressTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Activity activity;
    private Map<String, String> params = new HashMap<>();
    private LoadingDialog dialog;
    private Handler handler;

    public DeleteAddressTask(Activity activity,Handler handler,int addressId) {
        this.activity = activity;
        this.handler = handler;
        // userId defaults to an empty string here, where the advertising tasks use "0".
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("addressId", addressId + "");
        params.put("desString", TokenUtil.generateToken());

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.setMessage("正在删除中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> result = new JsonResult<>();
        try {
            String response = HttpUtil.post("http://www.shop.example/goodsOrderAction/delAddressPhone.do",this.params);
            if (!TextUtils.isEmpty(response)) {
                // The type token keeps the String type argument of JsonResult, which Gson would
                // otherwise lose to erasure.
                result = JsonUtil.fromJson(response, new DeleteAddressResultType(this).getType());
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
            // obtainMessage(1) takes a pooled Message with what = 1; this gives the handler the
            // same signal as sendEmptyMessage(1).
            handler.sendMessage(handler.obtainMessage(1));
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
        dialog.dismiss();
    }
}
