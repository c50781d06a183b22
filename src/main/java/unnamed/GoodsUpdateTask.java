/*
 * Updates an existing goods listing with a multipart request carrying all given image files plus
 * the goods fields, image id strings and thumbnail URL. On success it sends the server's String
 * data to a Handler as message code 3. The dialog is created in onPreExecute and closed in
 * onPostExecute. Any exception in doInBackground becomes the parse-error message, which is
 * toasted.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

public class GoodsUpdateTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Map<String, File> files = new HashMap<String, File>();
    private Handler handler;
    private Context context;
    private LoadingDialog progressDialog;

    public GoodsUpdateTask(Context context, Handler handler, HuakeGoods huakeGoods, String updateImageIds, String imgId, String goodsThumbnailurl, Map<String, String> goodsAttributeMap, Map<String, String> imageParamMap, List<File> imageList) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.get(context).getString("userId", ""));
        params.put("goodsId", huakeGoods.getGoodsId() + "");
        params.put("goodsName", huakeGoods.getGoodsName());
        params.put("num", huakeGoods.getNum() + "");
        params.put("marketPrice", huakeGoods.getMarketPrice() + "");
        params.put("convertPrice", huakeGoods.getConvertPrice() + "");
        params.put("goodsType", huakeGoods.getGoodsType());
        params.put("attribute", JsonUtil.toJson(goodsAttributeMap));
        params.put("goodsAttrbutes", JsonUtil.toJson(imageParamMap));
        // goodsMoney is sent only when it is non-zero.
        if (huakeGoods.getGoodsMoney() != 0) {
            params.put("goodsMoney", huakeGoods.getGoodsMoney() + "");
        }
        // Unlike the fields above, imageids, imgId and goodsThumbnailurl come from the constructor
        // arguments, not from huakeGoods.
        params.put("imageids", updateImageIds);
        params.put("imgId", imgId);
        params.put("goodsThumbnailurl", goodsThumbnailurl);
        params.put("desString", TokenUtil.generateToken());
        // Each file is keyed by the current millisecond count plus its name, for example
        // 123photo.jpg at millisecond 123. Two files with the same name added in the same
        // millisecond share a key, so the later one replaces the earlier. An empty imageList sends
        // no files.
        for (File file : imageList) {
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
        JsonResult<String> result = new JsonResult<String>();
        try {
            String res = MultipartUploader.upload("http://www.shop.example/shopGoodsAction/updateGoods.do", files, params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new GoodsUpdateTypeToken(this).getType());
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
            handler.sendMessage(handler.obtainMessage(3, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        progressDialog.close();
    }
}
