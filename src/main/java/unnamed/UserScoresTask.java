/*
 * Fetches one page of the user's score records of a given type, optionally limited to a date
 * range, and reports the outcome to a Handler. The form uses the stored telephone (empty if
 * absent) rather than a user id, plus type, page, the optional range and a token. No dialog is
 * shown. When the load succeeds, or the server returns the specific no-data message, the score
 * type is saved in preferences under Huake_scoreType, so the stored value is the last type that
 * loaded.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeUserScores;
import net.peltavel.entity.JsonResult;

public class UserScoresTask extends AsyncTask<Void, Void,
        JsonResult> {

    private Activity activity;
    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Kept so handleResult can store the type that was requested once the result arrives.
     */
    private String scoresType;

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(Void... params) {
        return requestScores(params);
    }

    public UserScoresTask(Activity activity, Handler handler, String scoresType,
                          int page, String startTime, String endTime) {
        this.activity = activity;
        this.handler = handler;
        this.scoresType = scoresType;
        // The preference key userTelephone and the form key userTelphone are spelled differently;
        // both are used exactly as written.
        params.put("userTelphone", PreferenceStore.getInstance(activity)
                .getString("userTelephone", ""));
        params.put("scoresType", scoresType);
        params.put("page", page + "");
        // The range is sent only when both ends are non-empty, so a start date with a blank end
        // sends neither bound.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The Void arguments are ignored; the endpoint is fixed and the form comes from the field
     * built in the constructor.
     */
    protected JsonResult<List<HuaKeUserScores>> requestScores
            (Void... params) {
        JsonResult<List<HuaKeUserScores>> jsonResult = new
                JsonResult<List<HuaKeUserScores>>();
        try {
            String json = HttpUtil.post("http://www.mall.example/huaKeUserScoresAction/userScoresCome.do", this.params);
            if (!TextUtils.isEmpty(json)) {
                Type type = new UserScoresTypeToken(this).getType();
                jsonResult = (JsonResult) JsonUtil.fromJson(json, type);
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            jsonResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }

        return jsonResult;
    }

    protected void handleResult(JsonResult<List<HuaKeUserScores>> jsonResult) {
        super.onPostExecute(jsonResult);

        // Handler codes: what 1 with the list on success, what 1 with null on the no-data message,
        // and what 2 with no object on any other failure. Every failure, including the no-data
        // case, also toasts the server message.
        if (jsonResult.isSuccess()) {
            handler.sendMessage(handler
                    .obtainMessage(1, jsonResult.getData()));
            PreferenceStore.getInstance(activity).putString("Huake_scoreType", scoresType);
        } else {
            // An empty result still counts as a loaded score type
            if ("暂无数据".equals(jsonResult.getMessage())) {
                handler.sendMessage(handler.obtainMessage(1,
                        null));
                PreferenceStore.getInstance(activity).putString("Huake_scoreType", scoresType);
            } else {
                handler.sendMessage(handler.obtainMessage(2));
            }
            ToastUtil.show(activity, jsonResult.getMessage());
        }
    }
}
