/*
 * Confirms an order for an organisation in the background. The constructor builds the POST fields
 * from the stored user id, the order id, the organisation code and a fresh token. A loading dialog
 * covers the request, and the JSON reply is parsed into a result. On success, message 3 is sent to
 * the handler; on failure, the result's message is shown as a toast.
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

public class OrgBaseConfirmOrderTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private LoadingDialog loadingDialog;
    private Map<String, String> params = new HashMap<String, String>();
    private Context context;
    private Handler handler;

    public OrgBaseConfirmOrderTask(Context context, Handler handler, String orderId, String hkCode) {
        this.context = context;
        this.handler = handler;
        PreferenceStore p = PreferenceStore.getInstance(context);
        params.put("userId", p.getString("userId", ""));
        params.put("orderId", orderId);
        params.put("orgBaseId", hkCode);
        // The token is made once, when the task is built; an AsyncTask runs only once, so each
        // confirmation needs a new task.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute builds the dialog, so the task must be executed from the main thread.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        loadingDialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> result = new JsonResult<String>();
        try {
            String response = HttpUtil.post("http://www.shop.example/huaKeGoodsOrderAction/orgBaseConfirmOrder.do", this.params);
            // A null or empty reply skips parsing and returns the fresh default result, with no
            // message set.
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new ConfirmOrderTypeReference(this).getType());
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
        showConfirmOrderResult(result);
    }

    protected void showConfirmOrderResult(JsonResult<String> result) {
        if (result.isSuccess()) {
            // Only the code 3 is sent, with no payload.
            handler.sendMessage(handler.obtainMessage(3));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // The dialog is closed on both branches, after the message or the toast.
        loadingDialog.close();
    }
}
