/*
 * Performs a GET on a URL supplied at execute time, shows a loading dialog meanwhile, and parses
 * the reply as a JsonResult holding a String. On success it sends the data to the handler with
 * what 2. Otherwise it shows a toast, and it closes the dialog in both cases.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

import net.peltavel.entity.JsonResult;

public class UrlFetchTask extends AsyncTask<String, Void, JsonResult<String>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;

    public UrlFetchTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("努力加载中...");
    }

    @Override
    protected JsonResult<String> doInBackground(String... string) {
        return requestUrl(string);
    }

    protected JsonResult<String> requestUrl(String... string) {
        JsonResult<String> result = new JsonResult<>();
        try {
            // Only the first argument is used. Calling execute with no arguments throws an index
            // exception inside the try, which the general catch turns into the parse-error
            // message.
            String json = HttpUtil.get(string[0]);
            if (!TextUtils.isEmpty(json)) {
                // An empty body leaves the default result in place.
                result = JsonUtil.fromJson(json, new UrlFetchType(this).getType());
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
        if (result.isSuccess()) {
            // The returned String is passed as the message object.
            handler.sendMessage(handler.obtainMessage(2, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        dialog.close();
    }
}
