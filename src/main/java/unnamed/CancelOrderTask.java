/*
 * Cancels an order on the user's behalf. onPreExecute shows a loading dialog, doInBackground posts
 * userId, orderId and a token to the userCancelOrder endpoint and parses the reply, and
 * onPostExecute reports the outcome and closes the dialog. Failures of any kind come back as a
 * result message instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * 用户取消订单类
 */
public class CancelOrderTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Context context;
    private LoadingDialog progressDialog;
    private Map<String, String> params = new HashMap<>();
    private Handler handler;

    public CancelOrderTask(Context context, Handler handler, String orderId) {
        this.context = context;
        this.handler = handler;

        // userId is empty when none is stored; the token is fixed at construction time.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("orderId", orderId);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created here on the UI thread and closed in onPostExecute, which relies on this having
        // run first.
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> result = new JsonResult<>();

        try {
            String content = HttpUtil.post("http://www.app-server.example/huaKeGoodsOrderAction/userCancelOrder.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                // An empty body skips parsing and returns the default result unchanged.
                result = JsonUtil.fromJson(content, new CancelOrderResultType(this).getType());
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
            // Success sends a bare what 3 message, so the handler must not be null; failure only
            // shows a toast with the message, including the request, server or parse error text
            // set above.
            handler.sendMessage(handler.obtainMessage(3));
        } else {
            ToastUtil.show(context, result.getMessage());
        }

        progressDialog.close();
    }
}
