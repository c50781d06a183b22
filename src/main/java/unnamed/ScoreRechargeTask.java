/*
 * Exchanges points for phone credit. The constructor collects the user, phone number, point
 * amount, SMS code and a token, and doInBackground sends them to the sendScores endpoint behind a
 * loading dialog. On success onPostExecute sets TaskListActivity.invitePending, deducts the spent
 * points from the locally stored balance, notifies the handler and tells the user the request went
 * to the system for approval. On failure it notifies the handler and shows the error in a toast.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.TaskListActivity;
import net.peltavel.entity.JsonResult;

/**
 * 积分兑换话费类
 */
public class ScoreRechargeTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Activity activity;
    private LoadingDialog progressDialog;
    private Map<String, String> params = new HashMap<>();
    private String scores;
    private Handler handler;

    public ScoreRechargeTask(Activity activity, String telPhone, String coScores, String regMessageCode, Handler handler) {
        this.activity = activity;

        // An empty userId is sent when none is stored; the token is fixed at construction.
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("telPhone", telPhone);
        params.put("coScores", coScores);
        params.put("regMessageCode", regMessageCode);
        params.put("desString", TokenUtil.generateToken());

        // Kept so onPostExecute can deduct exactly the amount that was sent.
        this.scores = coScores;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("请稍候，正在给您电话充值...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> result = new JsonResult<>();

        try {
            String content = HttpUtil.post("http://www.app-server.example/huaKeCzAction/sendScores.do", this.params);
            if(!TextUtils.isEmpty(content)) {
                // An empty body skips parsing and leaves the default result.
                result = JsonUtil.fromJson(content, new ScoreRechargeResultType(this).getType());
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
    protected void onPostExecute(JsonResult<String> stringJsonResult) {
        super.onPostExecute(stringJsonResult);

        if(stringJsonResult.isSuccess()) {
            TaskListActivity.invitePending = true;
            // Updates the local balance. A stored "120.0" and coScores "20" give 120.0 - 20.0 =
            // 100.0, saved back as "100.0". Both strings must parse as floats; an empty stored
            // balance (the default) or a non-numeric coScores makes Float.parseFloat throw
            // NumberFormatException.
            Float userScores = Float.parseFloat(PreferenceStore.getInstance(activity).getString("userScores", ""));
            Float cost = Float.parseFloat(this.scores);
            String newScores = (userScores-cost)+"";
            PreferenceStore.getInstance(activity).putString("userScores", newScores);
            // what 1 carries the server's data string; the failure branch sends what 2 with a null
            // object.
            handler.sendMessage(handler.obtainMessage(1,stringJsonResult.getData()));
            ToastUtil.show(activity, "已提交至系统审核!");
        } else {
            handler.sendMessage(handler.obtainMessage(2,null));
            ToastUtil.show(activity, stringJsonResult.getMessage());
        }

        // Closed on both paths, after the handler message and toast.
        progressDialog.close();
    }
}
