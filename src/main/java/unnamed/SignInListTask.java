/*
 * Loads the current user's sign-in records in the background and posts them to a handler. The
 * constructor sets the parameters. doInBackground delegates the post and parse to requestSignIns.
 * deliverResult on the UI thread sends what 1 with the list on success, or what 2 with no object
 * plus a toast on failure. No loading dialog is used.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeSignIn;
import net.peltavel.entity.JsonResult;

public class SignInListTask extends AsyncTask<Void, Void, JsonResult<List<HuakeSignIn>>> {
    private Activity activity;
    private Map<String, String> params;
    private Handler handler;

    public SignInListTask(Activity activity, Handler handler) {
        params = new HashMap<>();
        this.activity = activity;
        this.handler = handler;
        // Unlike the other requests, a missing userId defaults to "0" here, not to an empty
        // string.
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", "0"));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuakeSignIn>> doInBackground(Void... voids) {
        return requestSignIns(voids);
    }

    protected JsonResult<List<HuakeSignIn>> requestSignIns(Void... voids) {
        JsonResult<List<HuakeSignIn>> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/signAction/getAllSignBySignTime.do", params);
            if (!TextUtils.isEmpty(json)) {
                // An empty response keeps the default result. Otherwise the parsed result replaces
                // it.
                result = JsonUtil.fromJson(json, new SignInListType(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuakeSignIn>> result) {
        deliverResult(result);
    }

    protected void deliverResult(JsonResult<List<HuakeSignIn>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The two codes separate success from failure, so receivers need not inspect the
            // object.
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            handler.sendMessage(handler.obtainMessage(2, null));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
