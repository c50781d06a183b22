/*
 * Loads the configuration list from a URL given at execute time, with a loading dialog shown for
 * the duration. onPreExecute opens the dialog, and doInBackground posts the token field to the
 * first execute argument and parses the reply. deliverResult sends message 2 with the list on
 * success or toasts the error, and it closes the dialog in either case.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.JsonResult;

/**
 * 获取配置列表任务
 */
public class ConfigureListTask extends AsyncTask<String, Void, JsonResult<List<HuaKeConfigure>>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<String, String>();

    public ConfigureListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Only the token is sent; this request carries no user id.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage(R.string.loading);
    }

    @Override
    protected JsonResult<List<HuaKeConfigure>> doInBackground(String... params) {
        JsonResult<List<HuaKeConfigure>> json = new JsonResult<List<HuaKeConfigure>>();
        try {
            // The caller must pass the URL as the first execute argument, as in execute(url).
            // Calling execute() with no arguments makes params[0] throw, and the general catch
            // then turns that into the parse-error message.
            String content = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<List<HuaKeConfigure>>>() {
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
    protected void onPostExecute(JsonResult<List<HuaKeConfigure>> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<List<HuaKeConfigure>> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(2, json.getData()));
        } else {
            ToastUtil.show(context, json.getMessage());
        }
        // Closing here depends on onPreExecute having already created the dialog on this same
        // instance.
        dialog.close();
    }
}
