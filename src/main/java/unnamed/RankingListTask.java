/*
 * Requests one page of ranking entries and delivers them to a Handler, or null on failure. The
 * constructor fixes the page, a page size of 50, the stored user id (default "0") and a token; the
 * second constructor adds a ranking type. The URL is supplied as the first execute argument. A
 * loading dialog created in onPreExecute is closed at the end of handleResult, so that order must
 * hold.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeRanking;
import net.peltavel.entity.JsonResult;

public class RankingListTask extends
        AsyncTask<String, Void, JsonResult> {

    private Activity activity;
    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();
    private LoadingDialog progressDialog;

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(String... params) {
        return requestRankings(params);
    }

    public RankingListTask(Activity activity, Handler handler, int page) {
        this.activity = activity;
        this.handler = handler;
        params.put("page", String.valueOf(page));
        // The page size is fixed at 50 entries per request; callers choose only the page number.
        params.put("pagesize", String.valueOf(50));
        params.put("userId", String.valueOf(PreferenceStore.getInstance(activity)
                .getString("userId", "0")));
        params.put("desString", TokenUtil.generateToken());
    }

    /**
     * Adds the ranking type under the key ranKingType, spelled exactly that way. The page, size,
     * user and token set by the basic constructor are kept.
     */
    public RankingListTask(Activity activity, Handler handler, int page, String rankingType) {
        this(activity, handler, page);
        params.put("ranKingType", rankingType);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage(R.string.loading_data);
    }

    /**
     * The URL is read as params[0]; a missing argument is caught by the generic clause and
     * reported with the parse-error message, as is any parsing failure.
     */
    protected JsonResult<List<HuakeRanking>> requestRankings
            (String... params) {
        JsonResult<List<HuakeRanking>> jsonResult = new JsonResult<List<HuakeRanking>>();
        try {
            String json = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(json)) {
                Type type = new RankingListTypeToken(this).getType();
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

    /**
     * Both outcomes use what code 1, so the receiver tells failure apart by a null object. On
     * failure the toast is shown after the message is queued.
     */
    protected void handleResult(JsonResult<List<HuakeRanking>> jsonResult) {
        super.onPostExecute(jsonResult);

        if (jsonResult.isSuccess()) {

            handler.sendMessage(handler
                    .obtainMessage(1, jsonResult.getData()));

        } else {

            handler.sendMessage(handler.obtainMessage(1,
                    null));
            ToastUtil.show(activity, jsonResult.getMessage());
        }
        progressDialog.close();
    }
}
