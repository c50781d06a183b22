/*
 * Loads the stored user's feedback history under a loading dialog and passes it to a handler.
 * doInBackground posts the user id and token and parses a list result. deliverResult sends message
 * 1 with the list on success. On failure it toasts the message, and first sends message 1 with a
 * null object when the message equals one fixed no-data text.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeFeedBack;
import net.peltavel.entity.JsonResult;

public class FeedBackListTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeFeedBack>>> {
    private Activity activity;
    private Handler handler;
    /**
     * Created in onPreExecute and closed in deliverResult, so both must run on the same instance
     * and in that order.
     */
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * 得到反馈历史列表
     *
     * @param activity 上下文
     * @param handler  消息处理器
     */
    public FeedBackListTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.setMessage(R.string.loading);
    }

    @Override
    protected JsonResult<List<HuaKeFeedBack>> doInBackground(Void... params) {
        JsonResult<List<HuaKeFeedBack>> json = new JsonResult<List<HuaKeFeedBack>>();
        try {
            // this.params is the field, because the Void varargs parameter shadows its name.
            String content = HttpUtil.post("http://www.server.example/huaKeFeedBackAction/selectFeedBack.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<List<HuaKeFeedBack>>>() {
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
    protected void onPostExecute(JsonResult<List<HuaKeFeedBack>> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<List<HuaKeFeedBack>> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, json.getData()));
        } else {
            // Only an exact match on this text sends what 1 with a null object, the same code used
            // for success. Any other failure message, such as a network error, produces only the
            // toast.
            if ("没有数据".equals(json.getMessage())) {
                handler.sendMessage(handler.obtainMessage(1, null));
            }
            ToastUtil.show(activity, json.getMessage());
        }
        dialog.close();
    }
}
