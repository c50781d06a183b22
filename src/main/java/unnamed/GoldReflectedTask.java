/*
 * Fetches one page of HuaKeGoldReflected records for the stored user and passes them to a UI
 * Handler. Either constructor builds the form map, and the caller gives the endpoint URL as the
 * first argument to execute. doInBackground posts the form and parses the reply through
 * GoldReflectedTypeReference. onPostExecute always sends Handler message 1, holding the list on
 * success and null on failure.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeGoldReflected;
import net.peltavel.entity.JsonResult;

/**
 * 提现明细查看
 */
public class GoldReflectedTask extends AsyncTask<String, Void, JsonResult<List<HuaKeGoldReflected>>> {

    private Activity activity;

    private Handler handler;

    private Map<String, String> params = new HashMap<String, String>();

    public GoldReflectedTask(Activity activity, Handler handler, int page) {
        super();
        this.activity = activity;
        this.handler = handler;
        // userId comes from PreferenceStore and is sent as an empty string when none is stored.
        params.put("userId", PreferenceStore.getInstance(activity).getString(
                "userId", ""));
        params.put("page", "" + page);
        // 生成token
        String token = TokenUtil.generateToken();
        params.put("desString", token);
    }

    /**
     * Builds the same form plus a type filter and an optional time range.
     */
    public GoldReflectedTask(Activity activity, Handler handler, int page, int type, String statTime, String endTime) {
        super();
        this.activity = activity;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(activity).getString(
                "userId", ""));
        params.put("page", "" + page);
        params.put("type", "" + type);

        // The range is sent only when both ends are non-empty, so a start time without an end time
        // sends neither.
        if (!TextUtils.isEmpty(statTime) && !TextUtils.isEmpty(endTime)) {
            params.put("statTime", statTime);
            params.put("endTime", endTime);
        }
        // 生成token
        String token = TokenUtil.generateToken();
        params.put("desString", token);
    }


    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuaKeGoldReflected>> doInBackground(String... params) {

        JsonResult<List<HuaKeGoldReflected>> result = new JsonResult<List<HuaKeGoldReflected>>();

        try {

            // params[0] must be the URL. Calling execute with no arguments throws inside the try,
            // and the last catch reports that as a parse error.
            String httpResult = HttpUtil.post(params[0],
                    this.params);

            if (!TextUtils.isEmpty(httpResult)) {

                Type type = new GoldReflectedTypeReference(this).getType();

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
    protected void onPostExecute(JsonResult<List<HuaKeGoldReflected>> result) {

        super.onPostExecute(result);

        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            // The null payload tells the Handler the load failed, and the toast shows result's
            // message.
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
