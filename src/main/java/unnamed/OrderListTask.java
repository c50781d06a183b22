/*
 * Requests one page of the stored user's orders of a given type, optionally limited to a date
 * range, and passes the list to a handler. The constructor builds every field and adds the range
 * only when both ends are present. doInBackground posts the fields and parses a list.
 * deliverResult sends message 1 with the list on success, or message 1 with null plus a toast on
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeCz;
import net.peltavel.entity.JsonResult;

public class OrderListTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeCz>>> {
    private Handler handler;
    private Activity activity;
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * 获取所有订单列表
     *
     * @param activity  上下文
     * @param handler   消息处理器
     * @param page      页码
     * @param type      类型
     * @param startDate 开始时间，与结束时间都不为空时才提交
     * @param endDate   结束时间
     */
    public OrderListTask(Activity activity, Handler handler, int page, int type, String startDate, String endDate) {
        this.activity = activity;
        this.handler = handler;
        // An empty string is sent when no user id is stored.
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("page", page + "");
        params.put("type", type + "");
        // Both ends must be non-empty. A start date with an empty or null end adds neither
        // statTime nor endTime, so the server gets no range at all.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            params.put("statTime", startDate);
            params.put("endTime", endDate);
        }
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuaKeCz>> doInBackground(Void... params) {
        JsonResult<List<HuaKeCz>> json = new JsonResult<List<HuaKeCz>>();
        try {
            // this.params is the field, because the Void varargs parameter shadows its name.
            String content = HttpUtil.post("http://www.server.example/huaKeGoodsOrderAction/getAllOrderList.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<List<HuaKeCz>>>() {
                }.getType());
            }
        } catch (IOException e) {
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
    protected void onPostExecute(JsonResult<List<HuaKeCz>> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<List<HuaKeCz>> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, json.getData()));
        } else {
            // This uses the same code 1 as success but carries null, so the handler must check for
            // null before reading the list.
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(activity, json.getMessage());
        }
    }
}
