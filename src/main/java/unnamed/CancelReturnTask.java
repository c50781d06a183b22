/*
 * Asks the server to cancel the return of one order on a background thread, with a loading dialog
 * shown while it runs. The constructor builds the post parameters once. onPreExecute shows the
 * dialog. requestCancelReturn posts and parses on the worker thread. deliverResult, on the UI
 * thread, either sends an empty message with what 6 to the handler or shows the error as a toast,
 * then closes the dialog. The dialog is created in onPreExecute and closed in deliverResult, so
 * the task must go through the normal execute sequence for that field to be set.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

public class CancelReturnTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private Map<String, String> params;

    public CancelReturnTask(Context context, Handler handler, String orderId, String express) {
        params = new HashMap<>();
        this.context = context;
        this.handler = handler;
        // userId is read from stored preferences and becomes an empty string when none is saved.
        // The token is generated once, at construction, not when the request is sent.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("orderId", orderId);
        params.put("express", express);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... voids) {
        return requestCancelReturn(voids);
    }

    protected JsonResult<String> requestCancelReturn(Void... voids) {
        JsonResult<String> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/goodsOrderAction/userCancelBack.do", params);
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken subclass keeps the full generic type so the data parses as a
                // String. An empty or null response skips parsing and returns the freshly built
                // default result.
                result = JsonUtil.fromJson(json, new CancelReturnType(this).getType());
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
        deliverResult(result);
    }

    protected void deliverResult(JsonResult<String> result) {
        super.onPostExecute(result);
        // A successful result sends a bare what-6 message without data. Any other result shows its
        // message as a toast.
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(6));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        dialog.close();
    }
}
