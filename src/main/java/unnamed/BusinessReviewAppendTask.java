/*
 * Loads one page of business reviews for an organization in the background and hands them to a
 * Handler, without any loading dialog. The constructor fixes the POST parameters, doInBackground
 * posts them and parses the JSON reply into a JsonResult, and onPostExecute passes that result to
 * appendBusinessReviews on the UI thread. Both success and failure end in a message with what = 1
 * carrying a list, which is empty when the call failed.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeBusinessReview;
import net.peltavel.entity.JsonResult;

public class BusinessReviewAppendTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeBusinessReview>>> {
    Context context;
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;

    public BusinessReviewAppendTask(Context context, Handler handler, int page, String
            orgBaseId) {
        this.context = context;
        this.handler = handler;
        // The page number is sent as text, e.g. page 3 becomes "3". The token is made once here,
        // when the task is built, not when it runs.
        params.put("page", page + "");
        params.put("orgId", orgBaseId);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected JsonResult<List<HuaKeBusinessReview>> doInBackground(Void... params) {
        JsonResult<List<HuaKeBusinessReview>> result = new JsonResult<List<HuaKeBusinessReview>>();
        try {
            String response = HttpUtil.post("http://www.shop.example/huaKeBusinessReviewAction/reviewList.do", this.params);
            // An empty reply skips parsing, so the default result is returned with no message set.
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new BusinessReviewAppendTypeReference(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeBusinessReview>> result) {
        super.onPostExecute(result);
        appendBusinessReviews(result);
    }

    protected void appendBusinessReviews(JsonResult<List<HuaKeBusinessReview>> results) {
        List<HuaKeBusinessReview> list = new ArrayList<HuaKeBusinessReview>();

        if (results.isSuccess()) {
            list.addAll(results.getData());
        } else {
            ToastUtil.show(context, results.getMessage());
        }

        // The list is sent even on failure, so the receiver always gets a List object from this
        // method.
        handler.sendMessage(handler.obtainMessage(1, list));
    }
}
