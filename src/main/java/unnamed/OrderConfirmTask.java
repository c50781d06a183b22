/*
 * Confirms receipt for one order and notifies a Handler. The constructor stores the preference
 * user id, the order id and a token as form fields. onPreExecute shows a processing dialog, and
 * doInBackground posts the form and parses a JsonResult of String. onPostExecute sends an empty
 * message what 5 on success or toasts the error message, and closes the dialog in either case.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * 确认收货
 */
public class OrderConfirmTask extends AsyncTask<Void, Void, JsonResult<String>> {

    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();
    private LoadingDialog progressDialog;
    private Context context;

    public OrderConfirmTask(Context context, Handler handler, String oredeId) {
        super();
        this.context = context;
        this.handler = handler;
        // If no user id is stored, an empty string is posted.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("orderId", oredeId);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        // An empty reply leaves this default in place, and it is returned as is.
        JsonResult<String> restResult = new JsonResult<String>();
        try {
            String result = HttpUtil.post("http://www.shop.example/huaKeGoodsOrderAction/orgBaseConfirmBack.do", this.params);
            if (!TextUtils.isEmpty(result)) {
                // 请求完成，转换json对象
                restResult = (JsonResult<String>) JsonUtil.fromJson(result, new TypeToken<JsonResult<String>>() {
                }.getType());
            }
        } catch (IOException e) {
            // Each catch only sets a message on the default result; the first matching type wins,
            // so the generic branch last covers parse errors.
            restResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            restResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            restResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return restResult;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The message carries no obj; what 5 alone marks success.
            handler.sendMessage(handler.obtainMessage(5));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // Closing here pairs with the show call in onPreExecute.
        progressDialog.close();
    }
}
