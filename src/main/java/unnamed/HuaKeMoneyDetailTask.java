/*
 * Fetches one page of money-detail records for a come type, optionally limited to a date range,
 * and delivers a list to the Handler as message 1. doInBackground posts the form fields to a fixed
 * endpoint and parses the reply with Gson. Any failure leaves a result that carries only a
 * message. onPostExecute sends the records when the call succeeded with at least one row;
 * otherwise it toasts the message and sends an empty list.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeMoney;
import net.peltavel.entity.JsonResult;

/**
 * 金额明细查看
 */
public class HuaKeMoneyDetailTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeMoney>>> {

    Context context;
    private Handler handler;

    private Map<String, String> params = new HashMap<String, String>();

    public HuaKeMoneyDetailTask(Context context, Handler handler, int comeType, int page) {
        super();
        this.context = context;
        this.handler = handler;
        params.put("userId", String.valueOf(PreferenceStore.getInstance(context).getString("userId", "0")));
        params.put("moneyComeType", String.valueOf(comeType));
        params.put("page", String.valueOf(page));
    }

    public HuaKeMoneyDetailTask(Context context, Handler handler, int comeType, int page, String startTime, String endTime) {
        // Chains to the base constructor, so the date range is added on top of userId, type and
        // page.
        this(context, handler, comeType, page);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

    }

    @Override
    protected JsonResult<List<HuaKeMoney>> doInBackground(Void... voids) {

        JsonResult<List<HuaKeMoney>> result = new JsonResult<>();

        try {

            String httpUrl = "http://www.app.example/userAdvertisingAction/detailMoney.do";

            String httpResult = HttpUtil.post(httpUrl,
                    params);
            if (!TextUtils.isEmpty(httpResult)) {
                Type type = new MoneyDetailTypeReference(this).getType();
                result = JsonUtil.fromJson(httpResult, type);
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

        List<HuaKeMoney> goods = new ArrayList<>();

        // An empty page also takes the toast branch, so a successful reply with zero rows still
        // shows the result's message.
        if (result.isSuccess() && result.getData().size() > 0) {

            goods = result.getData();

        } else {

            ToastUtil.show(context, result.getMessage());

        }

        // Receivers get an empty list rather than null when there are no rows or the call failed.
        handler.sendMessage(handler.obtainMessage(1, goods));

    }
}
