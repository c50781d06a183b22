/*
 * Saves edited merchant details from a HuaKeMerchants object by posting them as plain form fields
 * with no file upload. On success it sends the server's String data to a Handler as message code
 * 3. A LoadingDialog spans the request. doInBackground sets separate messages for I/O failures,
 * HTTP status errors and other exceptions, and these are toasted when the result is not a success.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.JsonResult;

public class MerchantUpdateTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private Context context;
    private LoadingDialog progressDialog;

    public MerchantUpdateTask(Context context, Handler handler, HuaKeMerchants merchants, String updateImageIds, String imgId) {
        this.context = context;
        this.handler = handler;
        // No userId from PreferenceStore is added here. merid is the only id field apart from the
        // image id strings.
        params.put("merid", merchants.getMerid() + "");
        params.put("merurl", merchants.getMerurl());
        params.put("wgwurl", merchants.getWgwurl());
        params.put("wscurl", merchants.getWscurl());
        params.put("merType", merchants.getMerType() + "");
        // The map from getExpattributeMaps() is serialized by JsonUtil into one JSON string and
        // sent as a single field.
        params.put("expattribute", JsonUtil.toJson(merchants.getExpattributeMaps()));
        params.put("imgids", updateImageIds);
        params.put("imgId", imgId);
        params.put("desString", TokenUtil.generateToken());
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
            String res = HttpUtil.post("http://www.shop.example/shopBecomeOrgBaseAction/updateOrgBaseInfo.do", params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new MerchantUpdateTypeToken(this).getType());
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
