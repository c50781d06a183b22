/*
 * Fetches all configuration entries of a given configure type in the background with a loading
 * dialog shown. The constructor sets the parameters. requestConfigures posts and parses on the
 * worker thread. deliverResult on the UI thread sends what 2 with the list on success or shows a
 * toast otherwise, then closes the dialog. The dialog field is set only in onPreExecute, so the
 * task must be started through execute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.JsonResult;

public class UserConfigureTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeConfigure>>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private Map<String, String> params;

    public UserConfigureTask(Context context, Handler handler, String configureType) {
        params = new HashMap<>();
        this.context = context;
        this.handler = handler;
        // No userId is sent. The request depends only on configureType and the token generated
        // here.
        params.put("configureType", configureType);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        // string resource with the loading text
        dialog.setMessage(R.string.text_loading);
    }

    @Override
    protected JsonResult<List<HuaKeConfigure>> doInBackground(Void... voids) {
        return requestConfigures(voids);
    }

    protected JsonResult<List<HuaKeConfigure>> requestConfigures(Void... voids) {
        JsonResult<List<HuaKeConfigure>> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/userInfoAction/getUserAllConfigure.do", params);
            if (!TextUtils.isEmpty(json)) {
                // An empty response keeps the default result. Otherwise the parsed result replaces
                // it.
                result = JsonUtil.fromJson(json, new UserConfigureType(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeConfigure>> result) {
        deliverResult(result);
    }

    protected void deliverResult(JsonResult<List<HuaKeConfigure>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The list is passed as the message object. On failure no message is sent, so the
            // handler hears nothing.
            handler.sendMessage(handler.obtainMessage(2, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // Runs on both paths, closing the dialog shown in onPreExecute.
        dialog.close();
    }
}
