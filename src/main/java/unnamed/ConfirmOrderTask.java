/*
 * Confirms one order for the stored user and shows a loading dialog until the server answers. The
 * constructor builds the user, order and token fields, and doInBackground posts them off the UI
 * thread and parses a result carrying a string. deliverResult sends that string to the handler as
 * message 2 on success or toasts the server's message otherwise. It then closes the dialog opened
 * in onPreExecute.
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
 * 确认订单任务
 */
public class ConfirmOrderTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<String, String>();

    public ConfirmOrderTask(Context context, Handler handler, int orderId) {
        this.context = context;
        this.handler = handler;
        // An empty string is sent when no user id is stored.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        // The id is sent as decimal text, so 42 becomes "42".
        params.put("orderId", orderId + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("正在处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> json = new JsonResult<String>();
        try {
            // this.params is the field, because the parameter named params shadows it.
            String content = HttpUtil.post("http://www.server.example/huakeGoodsOrderMangerAction/confromGoodsOrder.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<String>>() {
                }.getType());
            }
        } catch (IOException e) {
            // The three catches give network, status and all other failures, parsing included,
            // different messages, which deliverResult can show through the toast.
            json.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            json.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            json.setMessage("解析错误!");
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JsonResult<String> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<String> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(2, json.getData()));
        } else {
            ToastUtil.show(context, json.getMessage());
        }
        dialog.close();
    }
}
