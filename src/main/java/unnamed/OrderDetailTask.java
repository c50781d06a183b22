/*
 * Fetches one order's HuaKeOrderUserGoods details by order id and reports to a Handler with
 * message code 1 in both branches. It sends the parsed data on success, and null plus a toast on
 * failure. No dialog is shown, and onPreExecute only calls the superclass.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeOrderUserGoods;
import net.peltavel.entity.JsonResult;

public class OrderDetailTask extends AsyncTask<Void, Void, JsonResult<HuaKeOrderUserGoods>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private Activity activity;

    public OrderDetailTask(Activity activity, Handler handler, String orderId) {
        this.activity = activity;
        this.handler = handler;
        // orderId is passed through as given; HashMap accepts a null value here.
        params.put("orderId", orderId);
        // The token is fixed when the task is constructed, not when it executes.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<HuaKeOrderUserGoods> doInBackground(Void... voids) {
        JsonResult<HuaKeOrderUserGoods> result = new JsonResult<HuaKeOrderUserGoods>();
        try {
            // Each exception kind sets its own message on the empty result, so a failure caused by
            // an exception carries text for the toast.
            String res = HttpUtil.post("http://www.shop.example/shopGoodsOrderAction/getOrderByOrderId.do", params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new OrderDetailTypeToken(this).getType());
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
    protected void onPostExecute(JsonResult<HuaKeOrderUserGoods> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
