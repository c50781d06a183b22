/*
 * Looks up organization information for a given user id behind a loading dialog. It posts to the
 * findOrgBaseInfo endpoint and passes the parsed HuaKeOrgBase to the handler. Failures are shown
 * as a toast and not reported to the handler.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.JsonResult;

/**
 * 机构信息查询类
 */
public class OrgBaseInfoTask extends AsyncTask<Void, Void, JsonResult<HuaKeOrgBase>> {
    private Activity activity;
    private LoadingDialog progressDialog;
    private Map<String, String> params = new HashMap<>();
    private Handler handler;

    public OrgBaseInfoTask(Activity activity, Handler handler, String userId) {
        this.activity = activity;
        this.handler = handler;

        // The user id comes from the caller rather than from stored preferences, so the caller
        // picks whose record is requested.
        params.put("userId", userId);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built here and closed in onPostExecute without a null check.
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("加载中....");
    }

    @Override
    protected JsonResult<HuaKeOrgBase> doInBackground(Void... params) {
        JsonResult<HuaKeOrgBase> result = new JsonResult<>();

        try {
            String content = HttpUtil.post("http://www.app-server.example/huakeOrgBaseAction/findOrgBaseInfo.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                // Parsing exceptions land in the generic catch and become the parse-error message.
                result = JsonUtil.fromJson(content, new OrgBaseInfoResultType(this).getType());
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
    protected void onPostExecute(JsonResult<HuaKeOrgBase> result) {
        super.onPostExecute(result);

        if (result.isSuccess()) {
            // what 2 carries the HuaKeOrgBase object; the handler must not be null.
            handler.sendMessage(handler.obtainMessage(2, result.getData()));
        } else {
            ToastUtil.show(activity, result.getMessage());
        }

        // Closed after either the handler message or the toast.
        progressDialog.close();
    }
}
