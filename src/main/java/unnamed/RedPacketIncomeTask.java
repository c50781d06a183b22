/*
 * Loads one page of HongBao income data for the stored user while a loading dialog is shown. The
 * form holds userId and page, and doInBackground posts it to a fixed endpoint and parses the reply
 * through RedPacketIncomeTypeReference. On success onPostExecute sends two Handler messages, first
 * the data and then the total page count. On failure it sends one empty message.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HongBao;
import net.peltavel.entity.JsonResult;

/**
 * Description :查看红包收益异步操作<br/>
 */
public class RedPacketIncomeTask extends
        AsyncTask<Void, Void, JsonResult<HongBao>> {
    private Activity activity;

    private Handler handler;

    private Map<String, String> params = new HashMap<String, String>();

    private LoadingDialog progressDialog;

    public RedPacketIncomeTask(Activity activity, Handler handler, int page) {
        super();
        this.activity = activity;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(activity).getString(
                "userId", ""));
        // The page is sent as decimal text, for example 2 becomes "2".
        params.put("page", "" + page);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("红包收益加载中...");
    }

    @Override
    protected JsonResult<HongBao> doInBackground(Void... voids) {

        JsonResult<HongBao> result = new JsonResult<HongBao>();

        try {

            String httpResult = HttpUtil.post("http://www.app.example/redAction/money.do",
                    params);
            if (!TextUtils.isEmpty(httpResult)) {
                Type type = new RedPacketIncomeTypeReference(this).getType();
                result = JsonUtil.fromJson(httpResult, type);
            }

        } catch (IOException e) {
            // Any exception returns the blank result. Its message is never shown, because a
            // failure only sends empty message 0.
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
    protected void onPostExecute(JsonResult<HongBao> result) {
        super.onPostExecute(result);

        if (result.isSuccess()) {
            // Message 1 is queued before message 5, so the Handler sees the page data before the
            // total page count.
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
            handler.sendMessage(handler.obtainMessage(5, result.getTotalPage()));
        } else {
            handler.sendEmptyMessage(0);
        }

        // The null check guards the close, since the dialog is only set in onPreExecute.
        if (progressDialog != null) {
            progressDialog.close();
        }
    }
}
