/*
 * Fetches one page of account money records filtered by moneyComeType and an optional time range,
 * posting to the detailMoney endpoint without a loading dialog. On success the parsed list goes to
 * the handler. On failure the user sees a toast and the handler still gets a separate signal.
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

import net.peltavel.entity.HuaKeMoney;
import net.peltavel.entity.JsonResult;

/**
 * 账户详情类
 */
public class MoneyDetailTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeMoney>>> {
    private Activity activity;

    private Map<String, String> params = new HashMap<>();

    private Handler handler;

    public MoneyDetailTask(Activity activity, Handler handler, int page, int moneyComeType, String startTime, String endTime) {
        this.activity = activity;
        this.handler = handler;

        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        // page and moneyComeType are sent as decimal strings, e.g. page 2 becomes "2".
        params.put("page", page + "");
        params.put("moneyComeType", moneyComeType + "");
        // The range is sent only when both bounds are non-empty; with either bound empty or null,
        // neither field is sent.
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
    protected JsonResult<List<HuaKeMoney>> doInBackground(Void... params) {
        JsonResult<List<HuaKeMoney>> result = new JsonResult<>();

        try {
            String content = HttpUtil.post("http://www.app-server.example/huaKeUserAdvertisingAction/detailMoney.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                // An empty reply body leaves the default result, which is then judged by isSuccess
                // in onPostExecute.
                result = JsonUtil.fromJson(content, new MoneyDetailResultType(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeMoney>> result) {
        super.onPostExecute(result);

        if (result.isSuccess()) {
            // what 1 carries the parsed list as the message object.
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {

            ToastUtil.show(activity, result.getMessage());
            // what 2 with no object follows the toast, so the handler also learns of failures.
            handler.sendMessage(handler.obtainMessage(2));
        }
    }
}
