/*
 * Fetches all published tasks for the stored user and city, and reports back to the handler with
 * message 1 whatever the outcome. doInBackground posts the user id, city and token and parses a
 * list result. deliverResult starts from an empty list and replaces it with the parsed data on
 * success. On failure it keeps the empty list and shows a toast only when showError was set.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKePublishTask;
import net.peltavel.entity.JsonResult;

/**
 * 获取所有发布任务的任务
 */
public class PublishTaskListTask extends AsyncTask<Void, Void, JsonResult<List<HuaKePublishTask>>> {
    /**
     * Package-visible, unlike the other fields; it is used for preference lookups and toasts.
     */
    Activity activity;
    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * When false, failures stay silent and the handler just receives an empty list.
     */
    private boolean showError = false;

    /**
     * 获取所有发布任务
     *
     * @param activity  上下文
     * @param handler   消息处理器
     * @param showError 显示错误信息
     */
    public PublishTaskListTask(Activity activity, Handler handler, boolean showError) {
        this.activity = activity;
        this.handler = handler;
        this.showError = showError;
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", "0"));
        // The city comes from stored preferences, with a fixed default city name used when none
        // has been saved.
        params.put("cityName", PreferenceStore.getInstance(activity).getString("city", "北京市"));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuaKePublishTask>> doInBackground(Void... params) {
        JsonResult<List<HuaKePublishTask>> json = new JsonResult<List<HuaKePublishTask>>();
        try {
            // this.params is the field, because the Void varargs parameter shadows its name.
            String content = HttpUtil.post("http://www.server.example/huaKePublishTaskRecordAction/getAllTask.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<List<HuaKePublishTask>>>() {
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
    protected void onPostExecute(JsonResult<List<HuaKePublishTask>> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<List<HuaKePublishTask>> json) {
        super.onPostExecute(json);
        // Starting from an empty list means a failed request hands the handler a list of size 0
        // rather than null.
        List<HuaKePublishTask> tasks = new ArrayList<HuaKePublishTask>();
        if (json.isSuccess()) {
            tasks = json.getData();
        } else {
            if (showError) ToastUtil.show(activity, json.getMessage());
        }
        handler.sendMessage(handler.obtainMessage(1, tasks));
    }
}
