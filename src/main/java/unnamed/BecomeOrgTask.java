/*
 * Submits a merchant application as a multipart upload of form fields plus picture files, with a
 * loading dialog shown while it runs. The constructor gathers every request field and file up
 * front. doInBackground posts them off the UI thread and parses the reply into a result carrying
 * user info. deliverResult, reached through onPostExecute, sends the data to the handler as
 * message 1 on success or shows the error message as a toast, and then closes the dialog that
 * onPreExecute created.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

/**
 * 成为机构的任务
 */
public class BecomeOrgTask extends AsyncTask<Void, Void, JsonResult<HuaKeUserInfo>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    /**
     * Form fields sent with the upload, filled once in the constructor and never changed
     * afterwards.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Picture files keyed by file name, so two pictures with the same name (for example two a.jpg
     * files from different folders) leave only the later one in the map.
     */
    private Map<String, File> files = new HashMap<String, File>();

    public BecomeOrgTask(Context context, Handler handler, HuaKeMerchants merchants, List<File> pics) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("merName", merchants.getMerName());
        params.put("linkman", merchants.getLinkman());
        params.put("telphone", merchants.getTelphone());
        params.put("cityName", merchants.getCityName());
        params.put("linkaddr", merchants.getLinkaddr());
        params.put("rek", merchants.getRek());
        params.put("merTel", merchants.getMerTel());
        // The token is generated at construction time, not when the request is actually sent.
        params.put("desString", TokenUtil.generateToken());
        for (File pic : pics) files.put(pic.getName(), pic);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("正在提交中...");
    }

    @Override
    protected JsonResult<HuaKeUserInfo> doInBackground(Void... params) {
        JsonResult<HuaKeUserInfo> json = new JsonResult<HuaKeUserInfo>();
        try {
            // this.params is needed because the varargs parameter named params shadows the field.
            // Any failure, whether network or parsing, lands in the single catch below.
            String content = MultipartUploader.upload("http://www.server.example/haukeBecomeOrgBaseAction/becomeOrgBase.do", files, this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<HuaKeUserInfo>>() {
                }.getType());
                Log.i("tag", json + "-*--------------------");
            }
        } catch (Exception e) {
            json.setMessage("解析错误!");
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JsonResult<HuaKeUserInfo> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<HuaKeUserInfo> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, json.getData()));
        } else {
            ToastUtil.show(context, json.getMessage());
        }
        dialog.close();
    }
}
