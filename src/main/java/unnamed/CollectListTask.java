/*
 * Fetches the stored user's collection list in the background and reports it to a handler. The
 * constructor fixes the request fields, and doInBackground posts them and parses the reply.
 * deliverResult sends message 1 with the list on success, or message 2 with the result's data on
 * failure. No dialog or toast is shown, so the handler is the only place either outcome becomes
 * visible.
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

import net.peltavel.entity.HuaKeCollect;
import net.peltavel.entity.JsonResult;

public class CollectListTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeCollect>>> {
    private Activity activity;
    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * 获取收藏列表
     *
     * @param activity 当前Activity
     * @param handler  消息处理器
     */
    public CollectListTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // Falls back to "0" when no user id is stored.
        params.put("userId", String.valueOf(PreferenceStore.getInstance(activity).getString("userId", "0")));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuaKeCollect>> doInBackground(Void... params) {
        JsonResult<List<HuaKeCollect>> json = new JsonResult<List<HuaKeCollect>>();
        try {
            // this.params refers to the field, because the varargs parameter reuses the name. An
            // empty body leaves the default-constructed result in place.
            String content = HttpUtil.post("http://www.server.example/huaKeCollectAction/findCollect.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<List<HuaKeCollect>>>() {
                }.getType());
            }
        } catch (IOException e) {
            json.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            json.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            // This general catch also covers failures thrown by the JSON parse, not only network
            // problems.
            json.setMessage("解析错误!");
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JsonResult<List<HuaKeCollect>> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<List<HuaKeCollect>> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, json.getData()));
        } else {
            handler.sendMessage(handler.obtainMessage(2, json.getData()));
        }
    }
}
