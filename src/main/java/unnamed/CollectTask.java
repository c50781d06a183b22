/*
 * Posts a request identified by the collect entity's id in the background. On success it asks the
 * adapter to remove that entity. execute must receive the URL as its first argument; the form
 * carries the id and a generated token. Network, HTTP status and parsing failures each set their
 * own message on the result, which is toasted when the request does not succeed. The loading
 * dialog opened before the request is dismissed after either outcome.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeCollect;
import net.peltavel.entity.JsonResult;

public class CollectTask extends AsyncTask<String, Void, JsonResult<String>> {
    private Activity activity;
    private LoadingDialog dialog;
    private HuaKeCollect collect;
    private HuaKeCollectAdapter callback;
    private Map<String, String> params = new HashMap<>();

    public CollectTask(Activity activity, HuaKeCollectAdapter callback, HuaKeCollect collect) {
        this.activity = activity;
        this.callback = callback;
        this.collect = collect;
        params.put("id", String.valueOf(collect.getCollectid()));
        // The token is generated once, when the task is constructed, not when it runs.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> result = new JsonResult<>();
        try {
            // params[0] is the URL passed to execute; this.params is the form map.
            String response = HttpUtil.post(params[0],this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new CollectResultType(this).getType());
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
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            callback.removeCollect(collect);
            // After the removal, a toast appears only if the server sent a non-empty message.
            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.show(activity, result.getMessage());
            }
        }else {
            ToastUtil.show(activity, result.getMessage());
        }
        dialog.dismiss();
    }
}
