/*
 * Asks the server for the current user's Alipay status in the background and reports the outcome
 * to a caller-supplied Handler as message what 1 or 0. The constructor builds the POST parameters
 * once, from the stored userId and a fresh token. onPreExecute shows a loading dialog on the UI
 * thread, doInBackground posts the parameters and parses the JSON into a JsonResult, and
 * onPostExecute signals the handler and closes the dialog. Network, HTTP-status and parsing
 * failures are never thrown; each becomes the result's message instead.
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

public class AlipayStatusTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Context context;

    private Map<String, String> params = new HashMap<String, String>();

    private LoadingDialog progressDialog;

    private Handler handler;

    public AlipayStatusTask(Context context,Handler handler) {
        super();
        this.context = context;
        this.handler=handler;
        // An absent userId is sent as an empty string rather than left out.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("正在处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> jsonResult = new JsonResult<String>();
        try {
            String urlString = "http://api.shop.example/huaKeGoodsAction/getUserAlipayStatus.do";
            String result = HttpUtil.post(urlString, this.params);
            // An empty body leaves the freshly constructed JsonResult in place, so onPostExecute
            // falls through to what 0.
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new AlipayStatusTypeToken(this).getType());
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException httpStatusException) {
            jsonResult.setMessage("服务器错误！");
            httpStatusException.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return jsonResult;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        // The status comes from the message field. Only the exact string "1" yields what 1; any
        // failure text or a null message yields 0.
        if ("1".equals(result.getMessage())) {
            handler.sendMessage(handler.obtainMessage(1));
        } else {
            handler.sendMessage(handler.obtainMessage(0));
        }
        progressDialog.close();
    }
}
