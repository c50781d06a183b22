/*
 * Fetches a list of HongBaoFrom entries for the stored user and reports them to a UI Handler.
 * doInBackground posts the form to a fixed endpoint and parses the reply through
 * LuckyManTypeReference. onPostExecute sends message 2 with the list on success, or empty message
 * 3 otherwise.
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

import net.peltavel.entity.HongBaoFrom;
import net.peltavel.entity.JsonResult;

/**
 * 福星异步操作
 */
public class LuckyManTask extends AsyncTask<Void, Void, JsonResult<List<HongBaoFrom>>> {

    private Activity activity;

    private Handler handler;

    private Map<String, String> params = new HashMap<String, String>();

    public LuckyManTask(Activity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
        // The form holds only userId, which is empty when none is stored.
        params.put("userId", PreferenceStore.getInstance(activity).getString(
                "userId", ""));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HongBaoFrom>> doInBackground(Void... voids) {

        JsonResult<List<HongBaoFrom>> result = new JsonResult<List<HongBaoFrom>>();

        try {

            String httpResult = HttpUtil.post("http://www.app.example/redAction/luckyMan.do",
                    params);

            // An empty body returns the blank result created above, and its isSuccess value then
            // picks the branch in onPostExecute.
            if(!TextUtils.isEmpty(httpResult)){

                Type type = new LuckyManTypeReference(this).getType();

                result = JsonUtil.fromJson(httpResult, type);
            }

        } catch (IOException e) {
            // An exception leaves the blank result with only a message set, and onPostExecute
            // never shows that message.
            result.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            result.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e){
            result.setMessage("解析错误!");
            e.printStackTrace();
        }

        return result;

    }

    @Override
    protected void onPostExecute(JsonResult<List<HongBaoFrom>> result) {

        super.onPostExecute(result);

        // The list goes out as it is, so an empty list still counts as success here.
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(2, result.getData()));
        } else {
            handler.sendEmptyMessage(3);
        }

    }
}
