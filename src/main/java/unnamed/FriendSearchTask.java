/*
 * Looks up HuaKeUserInfo friends for the stored telephone number by posting params to a fixed
 * endpoint, and reports the list to a Handler as message code 1. The constructor gathers the
 * parameters, including the token. doInBackground posts them and parses the reply with a
 * FriendSearchTypeToken. I/O failures, HTTP status errors and other exceptions each set a
 * different message.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

public class FriendSearchTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeUserInfo>>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private Activity activity;

    public FriendSearchTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // An empty string is sent when no userTelephone is stored.
        params.put("telPhone", PreferenceStore.get(activity).getString("userTelephone", ""));
        // The token is generated when the task is built, not when it runs.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuaKeUserInfo>> doInBackground(Void... voids) {
        JsonResult<List<HuaKeUserInfo>> result = new JsonResult<List<HuaKeUserInfo>>();
        try {
            String res = HttpUtil.post("http://www.shop.example/shopUserInfoAction/getUserFriendByTelPhone.do", params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new FriendSearchTypeToken(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeUserInfo>> result) {
        super.onPostExecute(result);
        List<HuaKeUserInfo> userInfoList = new ArrayList<HuaKeUserInfo>();
        // No toast is shown on failure. The Handler receives an empty list in that case, and on
        // success whatever getData() returned.
        if (result.isSuccess()) {
            userInfoList = result.getData();
        }
        handler.sendMessage(handler.obtainMessage(1, userInfoList));
    }
}
