/*
 * Loads one merchant's registration details by id and delivers them to a Handler. The constructor
 * stores the id and a fresh token as form fields, and onPreExecute opens a loading dialog on the
 * Activity. doInBackground posts the form and parses the JSON reply. onPostExecute sends the
 * parsed object as message what 2 on success, or otherwise toasts the result's message, and then
 * closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.JsonResult;

/**
 * 商户入驻信息
 */
public class MerchantInfoTask extends AsyncTask<Void, Void, JsonResult<HuaKeMerchants>> {

    private Handler handler;
    /**
     * The Activity serves as the context for both the loading dialog and the error toast.
     */
    private Activity activity;
    private Map<String, String> params = new HashMap<String, String>();
    private LoadingDialog progressDialog;

    public MerchantInfoTask(Activity activity, Handler handler, String id) {
        super();
        this.activity = activity;
        this.handler = handler;
        // The server reads the id from the lowercase key "merid".
        params.put("merid", id);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setMessage("加载中....");
    }

    @Override
    protected JsonResult<HuaKeMerchants> doInBackground(Void... params) {
        // If the reply is empty, this unparsed default is returned as is.
        JsonResult<HuaKeMerchants> restResult = new JsonResult<HuaKeMerchants>();
        try {
            String result = HttpUtil.post("http://www.shop.example/haukeBecomeOrgBaseAction/passMerIdFindOrgBase.do", this.params);
            if (!TextUtils.isEmpty(result)) {
                restResult = JsonUtil.fromJson(result, new TypeToken<JsonResult<HuaKeMerchants>>() {
                }.getType());
            }
        } catch (IOException e) {
            // Each failure kind replaces only the message, and the default result object is still
            // returned to onPostExecute.
            restResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            restResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            restResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return restResult;
    }

    @Override
    protected void onPostExecute(JsonResult<HuaKeMerchants> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The handler receives the merchant object as msg.obj with what set to 2.
            handler.sendMessage(handler.obtainMessage(2, result.getData()));
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
        progressDialog.close();
    }
}
