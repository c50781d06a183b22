/*
 * Uploads edited shop details together with image files as one multipart request and reports the
 * result to a Handler. The constructor copies the text fields from a HuaKeOrgBase, the stored shop
 * id, an image path and a token into params, and puts each file into a map. onPreExecute shows a
 * dialog, and doInBackground sends files and params together and parses a JsonResult of String.
 * onPostExecute sends the data as what 3, or toasts the message, then closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.JsonResult;

/**
 * 修改店铺信息
 */
public class OrgBaseUpdateTask extends AsyncTask<Void, Void, JsonResult<String>> {

    private Handler handler;
    private Context context;
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * File parts are keyed by a generated name, and the map is sent alongside the text params in a
     * single upload.
     */
    private Map<String, File> files = new HashMap<String, File>();
    private LoadingDialog progressDialog;

    public OrgBaseUpdateTask(Context context, Handler handler, HuaKeOrgBase base, String path, List<File> list) {
        super();
        this.context = context;
        this.handler = handler;
        // The shop id is read from preferences under "orgbaseId"; if it is missing, an empty
        // string is sent.
        params.put("orgid", PreferenceStore.getInstance(context).getString("orgbaseId", ""));
        params.put("orgName", base.getOrgName());
        params.put("linker", base.getLinker());
        params.put("linktel", base.getLinktel());
        params.put("orgTel", base.getOrgTel());
        params.put("cityName", base.getCityName());
        params.put("linkaddr", base.getLinkaddr());
        params.put("rek", base.getRek());
        // The path argument is posted as a text field and is not taken from the file list.
        params.put("orgimg", path);

        params.put("desString", TokenUtil.generateToken());
        // The list must be non-null, or the loop throws a NullPointerException inside the
        // constructor.
        for (File file : list) {
            // Each key is the current millisecond count followed by the file name, so time 123 and
            // photo.jpg give the key 123photo.jpg; two files with the same name added within the
            // same millisecond share a key, and the later file replaces the earlier one.
            files.put(System.currentTimeMillis() + file.getName(), file);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("正在处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... voids) {
        JsonResult<String> restResult = new JsonResult<String>();
        try {
            // The upload sends the file map and the text params together in one request.
            String result = MultipartUploader.upload("http://www.shop.example/huakeOrgBaseAction/updateOrgBaseInfo.do", files, params);
            if (!TextUtils.isEmpty(result)) {
                restResult = JsonUtil.fromJson(result, new TypeToken<JsonResult<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            // This is the only catch, so a network, server or parse failure all produce the same
            // message.
            restResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return restResult;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // On success, the reply's data string is passed as msg.obj with what 3.
            handler.sendMessage(handler.obtainMessage(3, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // The dialog is closed after both branches.
        progressDialog.close();
    }
}
