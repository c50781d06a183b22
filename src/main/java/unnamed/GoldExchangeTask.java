/*
 * Submits a gold-to-money exchange for the current user and reports the server's string reply to a
 * Handler. The constructor fixes the form: the stored user id (an empty string if none), the
 * amount as decimal text, and a token. The post runs in doInBackground while a processing dialog
 * is shown. handleResult then notifies the handler on success or toasts the message, and closes
 * the dialog in both cases.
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

import net.peltavel.entity.JsonResult;

public class GoldExchangeTask extends
        AsyncTask<Void, Void, JsonResult> {

    private Context context;
    private Handler handler;
    private LoadingDialog progressDialog;
    private Map<String, String> params = new HashMap<String, String>();

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(Void... params) {
        return submitExchange(params);
    }

    /**
     * merMoney is sent as plain decimal text, so 150 becomes "150". Negative or zero amounts are
     * not rejected here.
     */
    public GoldExchangeTask(Context context, Handler handler, int merMoney) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(context)
                .getString("userId", ""));
        params.put("merMoney", merMoney + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("正在处理中...");
    }

    /**
     * The Void arguments are ignored: the endpoint is fixed and the form comes entirely from the
     * field built in the constructor. An empty reply returns the blank result unchanged.
     */
    protected JsonResult<String> submitExchange(Void... params) {
        JsonResult<String> jsonResult = new JsonResult<String>();
        try {
            String json = HttpUtil.post("http://www.mall.example/huaKeMerchantsAction" +
                    "/merGoldExchangeMoney.do", this.params);
            if (!TextUtils.isEmpty(json)) {
                Type type = new GoldExchangeTypeToken(this).getType();
                jsonResult = (JsonResult) JsonUtil.fromJson(json, type);
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            jsonResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }

        return jsonResult;
    }

    /**
     * Failure sends no handler message, only a toast. Success sends what code 2 with the reply
     * string.
     */
    protected void handleResult(JsonResult<String> jsonResult) {
        super.onPostExecute(jsonResult);

        if (jsonResult.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(2, jsonResult.getData()));
        } else {
            ToastUtil.show(context, jsonResult.getMessage());
        }

        progressDialog.close();
    }
}
