/*
 * Tries to grab a red packet by id for the current user and city, and reports the outcome to a
 * Handler. The constructor reads userId and city from preferences, falling back to an empty id and
 * a default city. doInBackground posts these values and parses the reply, turning failures into
 * the message. On the UI thread, onPostExecute picks a handler message and closes the loading
 * dialog.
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

public class RedPacketGrabTask extends AsyncTask<Void, Void, JsonResult<JsonResult>> {

    private Activity activity;

    private Map<String, String> params = new HashMap<String, String>();

    private Handler handler;

    private LoadingDialog progressDialog;

    public RedPacketGrabTask(Activity activity, Handler handler,String city,String id) {
        super();
        this.activity = activity;
        this.handler=handler;
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        // The default city is used when none has been stored.
        params.put("city",PreferenceStore.getInstance(activity).getString("city","苏州市"));
        params.put("id",id);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("红包信息加载中");
    }

    @Override
    protected JsonResult<JsonResult> doInBackground(Void... params) {
        JsonResult<JsonResult> jsonResult = new JsonResult<JsonResult>();
        try {
            String urlString = "http://api.shop.example/redAction/grab.do";
            String result = HttpUtil.post(urlString, this.params);
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new RedPacketGrabTypeToken(this).getType());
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
    protected void onPostExecute(JsonResult<JsonResult> jsonResult) {
        super.onPostExecute(jsonResult);
        // There are three outcomes. Success toasts the server message and sends what 1 with obj
        // true. A parse error sends what 1 with obj false and no toast. Any other failure sends
        // what 2 with the message as obj.
        if (jsonResult.isSuccess()) {
            ToastUtil.show(activity, jsonResult.getMessage());
            handler.sendMessage(handler.obtainMessage(1, jsonResult.isSuccess()));
        } else if ("解析错误!".equals(jsonResult.getMessage())) {
            handler.sendMessage(handler.obtainMessage(1, jsonResult.isSuccess()));
        } else {
            handler.sendMessage(handler.obtainMessage(2, jsonResult.getMessage()));
        }
        if (progressDialog != null) {
            progressDialog.close();
        }
    }
}
