/*
 * Uploads one image file as multipart data with path, message and token parameters. On success it
 * sends the parsed HuakeGoodsImage to a Handler as message code 4. A LoadingDialog shows from
 * onPreExecute until onPostExecute, which toasts the result's message when the result is not a
 * success.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuakeGoodsImage;
import net.peltavel.entity.JsonResult;

public class ImageUploadTask extends AsyncTask<Void, Void, JsonResult<HuakeGoodsImage>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Map<String, File> files = new HashMap<String, File>();
    private Handler handler;
    private Context context;
    private LoadingDialog progressDialog;

    public ImageUploadTask(Context context, Handler handler, String imgId, String goodsThumbnailurl, File file) {
        this.context = context;
        this.handler = handler;
        // imgId is sent under the key path and goodsThumbnailurl under the key message. These keys
        // are the form fields the upload request carries.
        params.put("path", imgId);
        params.put("message", goodsThumbnailurl);
        params.put("desString", TokenUtil.generateToken());
        // The key is the current millisecond count followed by the file name. The same file
        // therefore gets a different key whenever tasks are built in different milliseconds.
        files.put(System.currentTimeMillis() + file.getName(), file);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("正在上传中...");
    }

    @Override
    protected JsonResult<HuakeGoodsImage> doInBackground(Void... voids) {
        JsonResult<HuakeGoodsImage> result = new JsonResult<HuakeGoodsImage>();
        try {
            String res = MultipartUploader.upload("http://www.shop.example/uploadImgFileAction/uploadImgFile.do", files, params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new ImageUploadTypeToken(this).getType());
            }
        } catch (Exception e) {
            result.setMessage("解析错误!");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(JsonResult<HuakeGoodsImage> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(4, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        progressDialog.close();
    }
}
