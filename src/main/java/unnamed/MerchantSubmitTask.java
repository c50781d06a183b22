/*
 * Submits a merchant's completion details for the current user while a loading dialog is shown.
 * The constructor copies fields from the given HuaKeMerchants into string POST parameters,
 * serializing the extra-attribute maps to JSON, and indexes the given files by name.
 * doInBackground posts the parameters and parses the reply as a JsonResult holding a String.
 * showMerchantSubmitResult toasts the outcome, sends the returned string with what = 2 on success,
 * and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.JsonResult;

public class MerchantSubmitTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private LoadingDialog loadingDialog;
    private Map<String, String> params = new HashMap<String, String>();
    private Map<String, File> files = new HashMap<String, File>();
    private Context context;
    private Handler handler;


    public MerchantSubmitTask(Context context, Handler handler, HuaKeMerchants merchants, List<File>
            fileList) {
        this.context = context;
        this.handler = handler;
        PreferenceStore p = PreferenceStore.getInstance(context);
        params.put("userId", p.getString("userId", ""));
        params.put("merurl", merchants.getMerurl());
        params.put("wgwurl", merchants.getWgwurl());
        params.put("wscurl", merchants.getWscurl());
        params.put("merType", merchants.getMerType() + "");
        // The attribute maps are sent as one JSON string in a single parameter rather than as
        // separate fields.
        params.put("expattribute", JsonUtil.toJson(merchants.getExpattributeMaps()));
        params.put("imgids", merchants.getImgids());
        params.put("imgId", merchants.getImgId());
        params.put("desString", TokenUtil.generateToken());

        // Files are keyed by name, so when two files share a name only the later one is kept.
        for (File file : fileList) {
            files.put(file.getName(), file);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        loadingDialog.setMessage("正在提交中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> result = new JsonResult<String>();
        try {
            String response = HttpUtil.post("http://www.shop.example/haukeBecomeOrgBaseAction/completeMerchants.do", this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new MerchantSubmitTypeReference(this)
                        .getType());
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
        showMerchantSubmitResult(result);
    }

    protected void showMerchantSubmitResult(JsonResult<String> result) {
        if (result.isSuccess()) {
            // Success shows a fixed toast, and the server's message is shown only on failure.
            ToastUtil.show(context, "提交成功");
            handler.sendMessage(handler.obtainMessage(2, result
                    .getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // The dialog is closed after either branch, so it doesn't stay open once the result has
        // been handled.
        loadingDialog.close();
    }

}
