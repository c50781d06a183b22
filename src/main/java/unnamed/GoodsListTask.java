/*
 * Fetches one page of goods from a URL given at execute time, filtered by city and optionally by
 * goods name. The three constructors differ only in the fallback user id and the extra name field.
 * doInBackground posts the fields to the first execute argument and parses a list. deliverResult
 * always sends message 1: it carries the list on success, or null plus a toast on failure. No
 * dialog is shown.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

/**
 * 通用商品列表任务
 */
public class GoodsListTask extends AsyncTask<String, Void, JsonResult<List<HuakeGoods>>> {
    private Context context;
    private Handler handler;
    /**
     * Request fields fixed at construction; the URL is not one of them and comes from execute
     * instead.
     */
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * 获取商品列表
     *
     * @param context 上下文
     * @param handler 消息处理器
     * @param page    页码
     * @param city    城市名称
     */
    public GoodsListTask(Context context, Handler handler, int page, String city) {
        this.context = context;
        this.handler = handler;
        // Falls back to "0" when no user id is stored.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", "0"));
        // The page number is sent as text, so page 3 becomes "3".
        params.put("page", page + "");
        params.put("cityName", city);
        params.put("desString", TokenUtil.generateToken());
    }

    /**
     * 获取商品列表，未保存用户时使用默认用户id
     *
     * @param context   上下文
     * @param handler   消息处理器
     * @param page      页码
     * @param city      城市名称
     * @param isloginUi 仅用于区分构造方法，未使用
     */
    public GoodsListTask(Context context, Handler handler, int page, String city, int isloginUi) {
        this.context = context;
        this.handler = handler;
        // Unlike the other two constructors, the fallback here is "67", so a request made without
        // a stored user still carries that id.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", "67"));
        params.put("page", page + "");
        params.put("cityName", city);
        params.put("desString", TokenUtil.generateToken());
    }

    /**
     * 按商品名称获取商品列表
     *
     * @param context 上下文
     * @param handler 消息处理器
     * @param page    页码
     * @param city    当前城市
     * @param where   商品名称
     */
    public GoodsListTask(Context context, Handler handler, int page, String city, String where) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", "0"));
        params.put("page", page + "");
        params.put("cityName", city);
        // Only this constructor adds goodsName; the other two leave the key out entirely.
        params.put("goodsName", where);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuakeGoods>> doInBackground(String... params) {
        JsonResult<List<HuakeGoods>> json = new JsonResult<List<HuakeGoods>>();
        try {
            // params[0] here is the execute argument, the URL, while this.params is the field.
            // Calling execute() with no argument fails inside the try and ends in the general
            // catch.
            String content = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<List<HuakeGoods>>>() {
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
    protected void onPostExecute(JsonResult<List<HuakeGoods>> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<List<HuakeGoods>> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, json.getData()));
        } else {
            // Failure uses the same what 1 as success but with a null obj instead of a list, so
            // the handler must check for null before using it.
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(context, json.getMessage());
        }
    }
}
