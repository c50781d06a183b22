/*
 * Sends an advertising form and its image files as one multipart upload in the background, with a
 * loading dialog shown while it runs. The constructors fill a parameter map from the stored user
 * id and the advertising entity. execute must be given the upload URL as its first argument. The
 * reply is parsed into a JsonResult. On success the handler receives message 1; otherwise the
 * result message is toasted. The dialog is dismissed in both cases.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeAdvertising;
import net.peltavel.entity.JsonResult;

public class AdvertisingPublishTask extends AsyncTask<String,Void,JsonResult<String>>{
    private Context context;
    private Handler handler;
    private Map<String, File> files;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<>();

    /**
     * 发布广告
     */
    public AdvertisingPublishTask(Context context, Handler handler, HuaKeAdvertising advertising, Map<String, File> files){
        this.context = context;
        this.handler = handler;
        this.files = files;
        // userId falls back to "0" when no id is stored.
        params.put("userId", PreferenceStore.getInstance(context).getString("userId","0"));
        params.put("adTitle",advertising.getAdTitle());
        params.put("adTelphone",advertising.getAdTelphone());
        params.put("adUrl",advertising.getAdUrl());
        params.put("adCityString",advertising.getAdCityString());
        params.put("adStartTimeString",advertising.getAdStartTimeString());
        params.put("adEndTimeString",advertising.getAdEndTimeString());
        params.put("adContent",advertising.getAdContent());
    }

    /**
     * 编辑广告时调用此构造函数
     * @param context
     * @param handler
     * @param advertising
     * @param files
     * @param advId
     */
    public AdvertisingPublishTask(Context context, Handler handler, HuaKeAdvertising advertising, Map<String, File> files,Integer advId){
        this(context,handler,advertising,files);
        params.put("advId", String.valueOf(advId));
        // If no new thumbnail file is sent under this key, the existing thumbnail URL is posted
        // instead; the start image below follows the same rule.
        if (!files.containsKey("THUMBNAIL.jpg")){
            params.put("adThumbnailurl",advertising.getAdThumbnailurl());
        }
        if (!files.containsKey("2.jpg")){
            params.put("adStartimgurl",advertising.getAdStartimgurl());
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage(R.string.px_login_now);
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> result = new JsonResult<>();
        try {
            // params[0] is the argument passed to execute and is used as the URL; this.params is
            // the form map built by the constructors.
            String response = MultipartUploader.upload(params[0],files,this.params);
            // An empty reply skips parsing, so the freshly created JsonResult is returned
            // unchanged.
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new AdvertisingPublishResultType(this).getType());
            }
        } catch (Exception e) {
            result.setMessage("解析错误!");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendEmptyMessage(1);
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // Dismissed after the branch, so the dialog closes whether the request succeeded or
        // failed.
        dialog.dismiss();
    }
}
