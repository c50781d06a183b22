/*
 * Asks the server for the current user's withdrawable commission amount while a loading dialog is
 * shown. The constructor puts the stored user id and a fresh token into the POST parameters.
 * doInBackground posts them and parses the reply as a JsonResult holding a GetRmb, and showResult
 * then reports to the Handler and closes the dialog. Success and failure use different message
 * codes, 3 and 2.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.GetRmb;
import net.peltavel.entity.JsonResult;

public class CommissionFetchTask extends AsyncTask<Void, Void, JsonResult<GetRmb>> {
    Activity activity;
    private LoadingDialog loadingDialog;
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;


    public CommissionFetchTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // With no stored user id, the request goes out with "0".
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", "0"));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        loadingDialog.setMessage("正在获取可提现金额");
    }

    @Override
    protected JsonResult<GetRmb> doInBackground(Void... params) {
        JsonResult<GetRmb> result = new JsonResult<GetRmb>();
        try {
            String response = HttpUtil.post("http://www.shop.example/incomeAction/commission.do", this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new CommissionTypeReference(this).getType());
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
    protected void onPostExecute(JsonResult<GetRmb> result) {
        super.onPostExecute(result);
        showResult(result);
    }

    protected void showResult(JsonResult<GetRmb> results) {
        if (results.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(3, results.getData()));
        } else {
            // Failure sends an empty message with what = 2 and shows a fixed toast instead of the
            // server's message.
            handler.sendEmptyMessage(2);
            ToastUtil.show(activity, "积分获取失败！");
        }
        // The null check lets showResult run even when no dialog was created.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }
}
