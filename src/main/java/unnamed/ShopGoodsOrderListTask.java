/*
 * Loads one page of the user's goods orders for a status, optionally limited to a time range, and
 * passes the list to the caller's Handler as message 1. A failure also sends message 1, but with a
 * null obj, and shows the error as a toast, so the handler must treat null as "no data". The
 * result type comes from ShopGoodsOrderListTypeToken because generic types are erased at runtime.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.entity.JsonResult;

public class ShopGoodsOrderListTask extends AsyncTask<Void, Void, JsonResult<List<HuakeGoodsOrder>>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private Activity activity;

    public ShopGoodsOrderListTask(Activity activity, Handler handler, int pageNo, int orderStatus, String startTime, String endTime) {
        this.activity = activity;
        this.handler = handler;
        params.put("userId", PreferenceStore.get(activity).getString("userId", ""));
        params.put("page", pageNo + "");
        params.put("type", orderStatus + "");
        params.put("desString", TokenUtil.generateToken());
        // The range is sent only when both ends are non-empty; the start goes under the key
        // "statTime".
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            params.put("statTime", startTime);
            params.put("endTime", endTime);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuakeGoodsOrder>> doInBackground(Void... voids) {
        // Each catch writes its own message into this fresh result, and onPostExecute shows it as
        // a toast.
        JsonResult<List<HuakeGoodsOrder>> result = new JsonResult<List<HuakeGoodsOrder>>();
        try {
            String res = HttpUtil.post("http://www.shop.example/shopGoodsOrderAction/getAllOrderList.do", params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new ShopGoodsOrderListTypeToken(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuakeGoodsOrder>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
            // Logs the whole result at error level after a successful load.
            Log.e("data  数据", result.toString());
        } else {
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
