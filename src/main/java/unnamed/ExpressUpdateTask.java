/*
 * Sends a shipping-info update for an order. The constructor fixes userId, orderId, the express
 * value and a token, doInBackground posts them to the URL passed to execute, and onPostExecute
 * signals success to the handler or shows the failure in a toast. Unlike the order-cancel tasks it
 * shows no loading dialog.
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
 * 物流信息更新类
 */
public class ExpressUpdateTask extends AsyncTask<String, Void, JsonResult<String>> {
    private Context context;
    private Map<String, String> params = new HashMap<>();
    private Handler handler;

    public ExpressUpdateTask(Context context, Handler handler, String orderId, String express) {
        this.context = context;
        this.handler = handler;

        // userId is empty when none is stored; the token dates from construction.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("orderId", orderId);
        params.put("express", express);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> result = new JsonResult<>();

        try {
            // The URL comes from the first execute argument, so at least one must be passed.
            String content = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(content)) {
                result = JsonUtil.fromJson(content, new ExpressUpdateResultType(this).getType());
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
            // Success sends what 7 with no data; failure sends nothing to the handler, only a
            // toast of the stored message.
            handler.sendMessage(handler.obtainMessage(7));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
    }
}
