/*
 * Submits a request to convert the user's gold coins into money for a bank account, verified by an
 * SMS code, and updates local state when the server accepts it. The constructor assembles the POST
 * parameters, and doInBackground posts them and parses a JsonResult, turning any failure into its
 * message. On the UI thread, onPostExecute either toasts the error or deducts the coins from the
 * cached balance, finishes the activity and sets static flags that other screens read.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.IntegralCashActivity;
import net.peltavel.activity.TaskListActivity;
import net.peltavel.entity.JsonResult;

public class ChangeScoresTask extends AsyncTask<Void, Void, JsonResult<String>> {

    private Map<String, String> params = new HashMap<>();

    private Activity activity;

    private LoadingDialog progressDialog;

    /**
     * Kept apart from params because the success path both displays it and subtracts it from the
     * cached balance.
     */
    private String amount;

    public ChangeScoresTask(Activity activity, String bankId, String goldNum, String moneyNum, String code) {
        this.activity = activity;
        this.amount=goldNum;
        params.put("regMessageCode",code);
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("bankId", bankId);
        params.put("goldNum", goldNum);
        params.put("moneyNum", moneyNum);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage(R.string.wait);
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> jsonResult = new JsonResult<String>();
        try {
            String urlString = "http://api.shop.example/huaKeGoldReflected/changeScores.do";
            String result = HttpUtil.post(urlString, this.params);
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new ChangeScoresTypeToken(this).getType());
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
        if (result.isSuccess()) {
            TaskListActivity.invitePending=true;
            ToastUtil.show(activity,"已提交审核，扣除-"+amount+"金币");
            // Recomputes the cached balance as a float subtraction. For example, "120" minus "20"
            // stores "100.0", because concatenating a Float keeps the decimal part.
            Float scores= Float.parseFloat(PreferenceStore.getInstance(activity).getString("userScores", ""));
            Float cg_scores= Float.parseFloat(amount);
            String r_scores=scores-cg_scores+"";
            PreferenceStore.getInstance(activity).putString("userScores",""+r_scores);
            activity.finish();
            // Resets the identity that SendTelCodeTask stored from its last successful send.
            SendTelCodeTask.identity = "";
            IntegralCashActivity.cashSubmitted = true;
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
        // The dialog is closed on both paths; on success this happens after activity.finish().
        progressDialog.close();
    }

}
