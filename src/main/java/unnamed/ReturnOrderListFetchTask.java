/*
 * Fetches one page of the current user's return orders, filtered by a type code and optionally by
 * a time range, without a loading dialog. The constructor assembles the POST parameters, and
 * doInBackground posts them and parses the reply into a JsonResult list. showReturnOrders always
 * sends the Handler a message with what = 1 carrying a list, and adds a toast of the server's
 * message when the call failed.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.entity.JsonResult;

public class ReturnOrderListFetchTask extends AsyncTask<Void, Void, JsonResult<List<HuakeGoodsOrder>>> {
    private Activity activity;
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;

    public ReturnOrderListFetchTask(Activity activity, Handler handler, int page, int status, String
            statTime, String endTime) {
        this.activity = activity;
        this.handler = handler;
        PreferenceStore p = PreferenceStore.getInstance(activity);
        params.put("userId", p.getString("userId", ""));
        params.put("page", page + "");
        // The status argument is sent under the key "type", e.g. status 2 goes as type = "2".
        params.put("type", status + "");
        params.put("desString", TokenUtil.generateToken());

        // The time range is only sent when both ends are given
        if (!(TextUtils.isEmpty(statTime) || TextUtils.isEmpty(endTime))) {
            // Given a start but an empty end, neither key is sent, so the server gets no range at
            // all.
            params.put("statTime", statTime);
            params.put("endTime", endTime);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected JsonResult<List<HuakeGoodsOrder>> doInBackground(Void... params) {
        JsonResult<List<HuakeGoodsOrder>> result = new JsonResult<List<HuakeGoodsOrder>>();
        try {
            String response = HttpUtil.post("http://www.shop.example/huakeGoodsOrderMangerAction/returnGoodsOrderList.do", this.params);

            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new ReturnOrderListTypeReference
                        (this).getType());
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
        showReturnOrders(result);
    }

    protected void showReturnOrders(JsonResult<List<HuakeGoodsOrder>> results) {
        // A fresh list is sent rather than the parsed one, so the receiver gets a list object even
        // when the data is null or the call failed.
        List<HuakeGoodsOrder> list = new ArrayList<HuakeGoodsOrder>();

        if (results.isSuccess()) {
            if (results.getData() != null && !results.getData().isEmpty()) {
                list.addAll(results.getData());
            }
            handler.sendMessage(handler.obtainMessage(1, list));
        } else {
            handler.sendMessage(handler.obtainMessage(1, list));
            ToastUtil.show(activity, results.getMessage());
        }
    }
}
