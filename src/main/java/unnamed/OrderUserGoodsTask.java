/*
 * Loads the goods in one order from a URL supplied at execute time and reports back through a
 * Handler. The constructor stores the user id, order id and token, and no dialog is shown.
 * doInBackground posts to the first execute argument and parses a HuaKeOrderUserGoods reply.
 * onPostExecute always sends message what 1, carrying the data on success and no object on
 * failure, where it also shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeOrderUserGoods;
import net.peltavel.entity.JsonResult;

/**
 * 订单中商品信息
 */
public class OrderUserGoodsTask extends AsyncTask<String, Void, JsonResult<HuaKeOrderUserGoods>> {

    private Handler handler;
    private Activity activity; // 当前的activity
    private Map<String, String> params = new HashMap<String, String>();

    public OrderUserGoodsTask(Activity activity, Handler handler, int orderId) {
        super();
        this.activity = activity;
        this.handler = handler;
        // The default here is "0", not an empty string, so a missing stored id is posted as "0".
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", "0"));
        // The int order id is converted to its decimal string, so 42 is posted as "42".
        params.put("orderId", "" + orderId);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<HuaKeOrderUserGoods> doInBackground(String... urls) {
        JsonResult<HuaKeOrderUserGoods> restResult = new JsonResult<HuaKeOrderUserGoods>();
        try {
            // The URL is the first argument to execute; calling execute with no arguments throws
            // an index exception, which the last catch reports as a parse error.
            String result = HttpUtil.post(urls[0], params);
            if (!TextUtils.isEmpty(result)) {
                // The TypeToken lets the parser build a HuaKeOrderUserGoods inside the generic
                // wrapper.
                restResult = JsonUtil.fromJson(result,
                        new TypeToken<JsonResult<HuaKeOrderUserGoods>>() {
                        }.getType());
            }
        } catch (IOException e) {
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
    protected void onPostExecute(JsonResult<HuaKeOrderUserGoods> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            // On failure, what 1 is still sent but msg.obj is null, so the receiver can tell the
            // outcomes apart by a null obj.
            handler.sendMessage(handler.obtainMessage(1));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
