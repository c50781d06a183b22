/*
 * Reports shipment of an order while a loading dialog is shown, sending the order id, an
 * organization code and an express number to the server. doInBackground posts the parameters built
 * in the constructor and parses the reply as a JsonResult holding a String. showSendOrderResult
 * toasts the server's message in either case, notifies the Handler with what = 4 only on success,
 * and closes the dialog.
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

public class SendOrderTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private LoadingDialog loadingDialog;
    private Map<String, String> params = new HashMap<String, String>();
    private Context context;
    private Handler handler;


    public SendOrderTask(Context context, Handler handler, String orderId, String
            hkCode, String expressNo) {
        this.context = context;
        this.handler = handler;
        PreferenceStore p = PreferenceStore.getInstance(context);
        params.put("userId", p.getString("userId", ""));
        params.put("orderId", orderId);
        // The parameter names differ from the argument names: hkCode is sent as "orgBaseId" and
        // expressNo as "expressId".
        params.put("orgBaseId", hkCode);
        params.put("expressId", expressNo);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        loadingDialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        // If the reply is empty, this default result is returned with no message, and its success
        // flag decides what showSendOrderResult does.
        JsonResult<String> result = new JsonResult<String>();
        try {
            String response = HttpUtil.post("http://www.shop.example/huaKeGoodsOrderAction/orgBaseSendOrder.do", this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new SendOrderTypeReference(this).getType());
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
        showSendOrderResult(result);
    }

    protected void showSendOrderResult(JsonResult<String> result) {
        if (result.isSuccess()) {
            ToastUtil.show(context, result.getMessage());
            // The message carries no object, so the receiver learns only that sending succeeded.
            handler.sendMessage(handler.obtainMessage(4));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        loadingDialog.close();
    }

}
