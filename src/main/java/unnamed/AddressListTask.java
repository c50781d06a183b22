/*
 * Fetches the current user's address list in the background and reports it to a Handler. The
 * constructor builds the POST form once: the stored user id (default "0") and a freshly generated
 * token. onPreExecute shows a loading dialog on the UI thread. doInBackground posts the form and
 * parses the reply with the matching type token, and onPostExecute hands the result to
 * handleResult. The dialog field is set only in onPreExecute, so handleResult depends on that call
 * order to close it.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeUserAddress;
import net.peltavel.entity.JsonResult;

public class AddressListTask extends AsyncTask<Void, Void, JsonResult> {
    private LoadingDialog progressDialog;
    /**
     * Filled in the constructor, so the token is generated when the task is created, not when it
     * runs.
     */
    private Map<String, String> params = new HashMap();

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(Void... voids) {
        return requestAddresses(voids);
    }

    private Handler handler;
    Activity activity;

    public AddressListTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", "0"));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("加载中....");
    }

    /**
     * Starts from a blank result so every failure path still returns an object that carries a
     * message; an empty reply leaves that blank result in place. The catch clauses map network
     * failure, server status failure and any other exception, such as bad JSON, to three distinct
     * messages.
     */
    protected JsonResult<List<HuaKeUserAddress>> requestAddresses(Void... voids) {
        JsonResult<List<HuaKeUserAddress>> jsonResult = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.mall.example/huaKeGoodsOrderAction/getAllAddress.do", params);
            if (!TextUtils.isEmpty(json)) {
                Type type = new AddressListTypeToken(this).getType();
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
     * Success sends what code 2 with the parsed list. Failure first toasts the message, then sends
     * what code 3 with whatever data the result holds.
     */
    protected void handleResult(JsonResult<List<HuaKeUserAddress>> jsonResult) {
        super.onPostExecute(jsonResult);

        if (jsonResult.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(2, jsonResult.getData()));
        } else {
            ToastUtil.show(activity, jsonResult.getMessage());
            handler.sendMessage(handler.obtainMessage(3, jsonResult.getData()));
        }

        progressDialog.close();
    }
}
