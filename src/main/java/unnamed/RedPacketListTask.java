/*
 * Loads one page of red packets for the stored user and city behind a loading dialog, posting to
 * the allReds endpoint. Success sends the handler two messages: the list, then the total page
 * count. Failure sends only an empty message and shows no toast, so the error text set in
 * doInBackground is not displayed here.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HongBaolist;
import net.peltavel.entity.JsonResult;

/**
 * 红包列表类
 */
public class RedPacketListTask extends AsyncTask<Void, Void, JsonResult<List<HongBaolist>>> {
    private Activity activity;
    private LoadingDialog progressDialog;
    private Map<String, String> params = new HashMap<>();
    private Handler handler;

    public RedPacketListTask(Activity activity, Handler handler, int page) {
        this.activity = activity;
        this.handler = handler;

        // userId is empty when none is stored.
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        // City falls back to 苏州市 when none is stored; no desString token is added for this
        // request.
        params.put("city", PreferenceStore.getInstance(activity).getString("city", "苏州市"));
        // The int page becomes its decimal string, e.g. 3 becomes "3".
        params.put("page", "" + page);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("红包信息加载中");
    }

    @Override
    protected JsonResult<List<HongBaolist>> doInBackground(Void... params) {
        JsonResult<List<HongBaolist>> result = new JsonResult<>();

        try {
            String content = HttpUtil.post("http://www.app-server.example/redAction/allReds.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                // An empty body leaves the default result, which then takes the failure path if it
                // is not a success.
                result = JsonUtil.fromJson(content, new RedPacketListResultType(this).getType());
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
    protected void onPostExecute(JsonResult<List<HongBaolist>> result) {
        super.onPostExecute(result);

        if (result.isSuccess()) {
            // what 1 carries the list and is queued before what 5, so the handler sees the list
            // first.
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
            // what 5 carries getTotalPage() as the message object.
            handler.sendMessage(handler.obtainMessage(5, result.getTotalPage()));
        } else {
            // what 0 with no object stands for every kind of failure.
            handler.sendEmptyMessage(0);
        }
        // Closed only if a dialog exists, after the handler messages are queued.
        if (progressDialog != null) {
            progressDialog.close();
        }
    }
}
