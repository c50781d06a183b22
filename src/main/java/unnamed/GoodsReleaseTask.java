/*
 * Publishes a new goods listing as a multipart upload of one image plus the goods fields as form
 * parameters. On success it sends the server's String data to a Handler as message code 1. The
 * constructor builds both maps, and the LoadingDialog is created in onPreExecute and closed in
 * onPostExecute. Any exception during upload or parsing yields the parse-error message, which is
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

public class GoodsReleaseTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Map<String, File> files = new HashMap<String, File>();
    private Handler handler;
    private Context context;
    private LoadingDialog progressDialog;

    public GoodsReleaseTask(Context context, Handler handler, HuakeGoods huakeGoods, List<File> imageList, Map<String, String> goodsAttributeMap, Map<String, String> imageParamMap) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.get(context).getString("userId", ""));
        // Numeric fields are turned into strings by concatenation with an empty string, for
        // example a num of 5 is sent as "5".
        params.put("num", huakeGoods.getNum() + "");
        params.put("goodsName", huakeGoods.getGoodsName());
        params.put("marketPrice", huakeGoods.getMarketPrice() + "");
        params.put("convertPrice", huakeGoods.getConvertPrice() + "");
        params.put("goodsType", huakeGoods.getGoodsType());
        params.put("attribute", JsonUtil.toJson(goodsAttributeMap));
        params.put("goodsAttrbutes", JsonUtil.toJson(imageParamMap));
        // goodsMoney is left out when it is 0, so the server gets no such key instead of a zero.
        if (huakeGoods.getGoodsMoney() != 0) {
            params.put("goodsMoney", huakeGoods.getGoodsMoney() + "");
        }
        params.put("imageids", huakeGoods.getImageids());
        params.put("imgId", huakeGoods.getImgId());
        params.put("desString", TokenUtil.generateToken());
        // Only the first image is uploaded, under a key prefixed with THUMBNAIL. imageList must
        // hold at least one file: get(0) throws IndexOutOfBoundsException on an empty list, here
        // in the constructor and so before any dialog appears.
        files.put("THUMBNAIL" + imageList.get(0).getName(), imageList.get(0));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("正在提交中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... voids) {
        JsonResult<String> result = new JsonResult<String>();
        try {
            String res = MultipartUploader.upload("http://www.shop.example/shopGoodsAction/releaseGoods.do", files, params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new GoodsReleaseTypeToken(this).getType());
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
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        progressDialog.close();
    }
}
