/*
 * Loads the configure entries that belong to one province, from a URL passed to execute, and
 * delivers them to a Handler. The constructor posts the province id as text together with a token.
 * onPreExecute shows a loading dialog, and handleResult closes it after the result has been
 * dispatched. Success is reported with what code 1.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.JsonResult;

public class ProvinceConfigureTask extends AsyncTask<String, Void,
        JsonResult> {

    private Context context;
    private Handler handler;
    private LoadingDialog progressDialog;
    private Map<String, String> params = new HashMap<String, String>();

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(String... params) {
        return requestConfigures(params);
    }

    public ProvinceConfigureTask(Context context, Handler handler, int provinceId) {
        this.context = context;
        this.handler = handler;
        params.put("desString", TokenUtil.generateToken());
        // The id is sent as decimal text, so provinceId 11 becomes "11".
        params.put("provinceId", provinceId + "");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage(R.string.loading_data);
    }

    /**
     * The URL comes from the first execute argument; with none, the index error is caught by the
     * generic clause and reported as a parse error. An empty reply leaves the blank result, whose
     * message is then what the toast shows.
     */
    protected JsonResult<List<HuaKeConfigure>> requestConfigures
            (String... params) {
        JsonResult<List<HuaKeConfigure>> jsonResult = new
                JsonResult<List<HuaKeConfigure>>();
        try {
            String json = HttpUtil.post(params[0],
                    this.params);
            if (!TextUtils.isEmpty(json)) {
                Type type = new ProvinceConfigureTypeToken(this).getType();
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
     * Failure only shows a toast; no handler message is sent, so a waiting receiver gets nothing.
     */
    protected void handleResult(JsonResult<List<HuaKeConfigure>> jsonResult) {
        super.onPostExecute(jsonResult);

        if (jsonResult.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, jsonResult.getData()));
        } else {
            ToastUtil.show(context, jsonResult.getMessage());
        }

        progressDialog.close();
    }
}
