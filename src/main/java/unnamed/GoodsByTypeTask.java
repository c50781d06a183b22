/*
 * Posts a paged request for goods of one type, optionally within a city, to the URL passed to
 * execute. The parsed list is handed to a Handler on the UI thread. The constructors fill the form
 * fields: the stored userId or "0", the page, the type and a token. doInBackground posts them
 * through HttpUtil and parses the reply with Gson. handleResult sends message 1 carrying the list,
 * or carrying null after toasting the error message.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

public class GoodsByTypeTask extends
        AsyncTask<String, Void, JsonResult> {

    private Context context;
    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(String... params) {
        // params[0] is the request URL; the form fields come from the field of the same name.
        return requestGoods(params);
    }

    public GoodsByTypeTask(Context context, Handler handler, int page, String goodsType) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(context)
                .getString("userId", "0"));
        params.put("page", page + "");
        params.put("goodsType", goodsType);
        params.put("desString", TokenUtil.generateToken());
    }

    public GoodsByTypeTask(Context context, Handler handler, int page, String cityName, String goodsType) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(context)
                .getString("userId", "0"));
        params.put("page", page + "");
        // HttpUtil.encode sends a null cityName as an empty value.
        params.put("cityName", cityName);
        params.put("goodsType", goodsType);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected JsonResult<List<HuakeGoods>> requestGoods(String... params) {
        // The result starts empty, so every failure path still returns an object that carries a
        // message, and an empty body leaves it unparsed.
        JsonResult<List<HuakeGoods>> jsonResult = new JsonResult<List<HuakeGoods>>();
        try {
            String json = HttpUtil.post(params[0],
                    this.params);
            if (!TextUtils.isEmpty(json)) {
                Type type = new GoodsByTypeTypeToken(this).getType();
                // Gson builds the object from the TypeToken's generic type; the cast only
                // satisfies the compiler.
                jsonResult = (JsonResult) JsonUtil.fromJson(json, type);
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            jsonResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }

        return jsonResult;
    }

    protected void handleResult(JsonResult<List<HuakeGoods>> jsonResult) {
        super.onPostExecute(jsonResult);

        if (jsonResult.isSuccess()) {

            // Receivers get what = 1 in both branches and tell success from failure by whether obj
            // is null.
            handler.sendMessage(handler
                    .obtainMessage(1, jsonResult.getData()));

        } else {

            handler.sendMessage(handler.obtainMessage(1,
                    null));
            ToastUtil.show(context, jsonResult.getMessage());
        }
    }
}
