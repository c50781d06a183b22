/*
 * Deletes one advertisement by posting the user id and the advertisement's id to a fixed endpoint
 * in the background. Arguments passed to execute are not read, because the URL is fixed. A loading
 * dialog is shown during the request. Success sends message 2 to the handler, where the publish
 * task sends 1. Failure toasts the result message. The dialog closes either way.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeAdvertising;
import net.peltavel.entity.JsonResult;

public class DeleteAdvertisingTask extends AsyncTask<String,Void,JsonResult<String>>{
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<>();

    public DeleteAdvertisingTask(Context context, Handler handler,HuaKeAdvertising advertising){
        this.context = context;
        this.handler = handler;
        // userId falls back to "0" when no id is stored. Unlike most tasks here, this form carries
        // no generated token.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId","0"));
        params.put("advId", advertising.getAdId() + "");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage(R.string.px_login_now);
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> result = new JsonResult<>();
        try {
            String response = HttpUtil.post("http://www.shop.example/userAdvertisingAction/delAdvByadId.do",this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new DeleteAdvertisingResultType(this).getType());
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
            handler.sendEmptyMessage(2);
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        dialog.dismiss();
    }
}
