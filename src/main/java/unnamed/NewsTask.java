/*
 * Loads one page of HuaKeNews items by posting the page number and a token, with a LoadingDialog
 * shown while the request runs. doInBackground parses the reply with a NewsTypeToken and sets a
 * separate message for each kind of exception. onPostExecute sends the list to a Handler as
 * message code 1 on success, decides from the message whether to notify it on failure, and toasts
 * any failure.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeNews;
import net.peltavel.entity.JsonResult;

public class NewsTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeNews>>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Activity activity;
    private Handler handler;
    private LoadingDialog progressDialog;

    public NewsTask(Activity activity, Handler handler, int pageNo) {
        this.activity = activity;
        this.handler = handler;
        // pageNo is sent as given, with no range check.
        params.put("page", pageNo + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage(R.string.common_loading);
    }

    @Override
    protected JsonResult<List<HuaKeNews>> doInBackground(Void... voids) {
        JsonResult<List<HuaKeNews>> result = new JsonResult<List<HuaKeNews>>();
        try {
            String res = HttpUtil.post("http://www.shop.example/NewsAction/androidNewsImpl.do", params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new NewsTypeToken(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeNews>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            // A failure reaches the Handler only when the server's message equals the fixed
            // no-data string, and then with a null list. Any other failure sends nothing to the
            // Handler and only shows a toast.
            if ("没有数据".equals(result.getMessage())) {
                handler.sendMessage(handler.obtainMessage(1, null));
            }
            ToastUtil.show(activity, result.getMessage());
        }
        progressDialog.close();
    }
}
