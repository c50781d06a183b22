/*
 * Asks the server for the current user's shop status and delivers it to a Handler. The constructor
 * reads the stored user id from preferences and adds a token. onPreExecute shows a loading dialog,
 * and doInBackground posts the form and parses a MerchantsStatusInfo reply. onPostExecute sends
 * that object as message what 3, or toasts the error message, and closes the dialog afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;
import net.peltavel.entity.MerchantsStatusInfo;

/**
 * 查询店铺状态信息
 */
public class MerchantsStatusTask extends AsyncTask<Void, Void, JsonResult<MerchantsStatusInfo>> {

    private Handler handler;
    private Context context;
    private Map<String, String> params = new HashMap<String, String>();
    private LoadingDialog progressDialog;

    public MerchantsStatusTask(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        // The user id is read once, at construction; if no "userId" value is stored, an empty
        // string is sent.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("正在加载中...");
    }

    @Override
    protected JsonResult<MerchantsStatusInfo> doInBackground(Void... params) {
        // This default result survives an empty reply and carries the message set by any catch
        // branch.
        JsonResult<MerchantsStatusInfo> restResult = new JsonResult<MerchantsStatusInfo>();
        try {
            String result = HttpUtil.post("http://www.shop.example/haukeBecomeOrgBaseAction/findOrgBaseStatusInfo.do", this.params);
            if (!TextUtils.isEmpty(result)) {
                // The TypeToken keeps the generic argument so the data field is parsed as
                // MerchantsStatusInfo.
                restResult = JsonUtil.fromJson(result, new TypeToken<JsonResult<MerchantsStatusInfo>>() {
                }.getType());
            }
        } catch (IOException e) {
            // I/O failures are caught first, server status errors second, and everything else,
            // including parse failures, last.
            restResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            restResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            restResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return restResult;
    }

    @Override
    protected void onPostExecute(JsonResult<MerchantsStatusInfo> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The data is taken from the result and sent as msg.obj with what 3.
            MerchantsStatusInfo statusInfo = result.getData();
            handler.sendMessage(handler.obtainMessage(3, statusInfo));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        progressDialog.close();
    }
}
