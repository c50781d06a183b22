/*
 * Fetches one page of the current user's goods orders, optionally limited to a time range, and
 * posts the list to a handler. The constructor assembles the parameters. doInBackground delegates
 * the post and parse to requestGoodsOrders on the worker thread. deliverResult reports on the UI
 * thread. No loading dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.entity.JsonResult;

public class GoodsOrderListTask extends AsyncTask<Void, Void, JsonResult<List<HuakeGoodsOrder>>> {
    private Activity activity;
    private Map<String, String> params;
    private Handler handler;

    public GoodsOrderListTask(Activity activity, Handler handler, int page, int goodsType, String startTime, String endTime) {
        params = new HashMap<>();
        this.activity = activity;
        this.handler = handler;
        // userId falls back to an empty string when preferences hold none.
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("page", page + "");
        params.put("goodsType", goodsType + "");
        // The range is sent only when both ends are non-empty. If either is null or empty, neither
        // key is added, so a half-filled range counts as no range.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuakeGoodsOrder>> doInBackground(Void... voids) {
        return requestGoodsOrders(voids);
    }

    protected JsonResult<List<HuakeGoodsOrder>> requestGoodsOrders(Void... voids) {
        JsonResult<List<HuakeGoodsOrder>> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/userAdvertisingAction/detailGold.do", params);
            if (!TextUtils.isEmpty(json)) {
                // An empty response keeps the default result. Otherwise the parsed result replaces
                // it.
                result = JsonUtil.fromJson(json, new GoodsOrderListType(this).getType());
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
        deliverResult(result);
    }

    protected void deliverResult(JsonResult<List<HuakeGoodsOrder>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // Success sends what 1 with the list. Failure sends what 2 with no object and also
            // shows a toast, so receivers can switch on the code alone.
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            handler.sendMessage(handler.obtainMessage(2, null));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
