/*
 * Posts an address to the server off the main thread while a loading dialog is shown. On success
 * it flags the address list for reload, shows a toast and closes the calling activity; on failure
 * the activity stays open and the message is shown as a toast. All parameters, including the
 * stored user id and a fresh token, are fixed in the constructor. AsyncTask runs an instance only
 * once, so a retry needs a new task.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.ShippingAddressActivity;
import net.peltavel.entity.JsonResult;

/**
 * 保存收货地址：addressId为0时新增，否则修改
 */
public class SaveAddressTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Activity activity;
    private Map<String, String> params = new HashMap<>();
    private LoadingDialog dialog;

    public SaveAddressTask(Activity activity, int addressId, String userAddress) {
        this.activity = activity;
        // If no user id is stored, an empty string is sent rather than leaving the key out.
        params.put("userId", PreferenceStore.getInstance(activity).getString("userId", ""));
        params.put("addressId", addressId + "");
        params.put("userAddress", userAddress);
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.setMessage("正在保存中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        // Each caught failure writes its own message into this fresh result, so onPostExecute
        // always gets an object with something to show. An empty response leaves the result
        // unchanged.
        JsonResult<String> result = new JsonResult<>();
        try {
            String response = HttpUtil.post("http://www.mall.example/huaKeGoodsOrderAction/addUpdateAddress.do", this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new TypeToken<JsonResult<String>>(){}.getType());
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
        // The dialog is dismissed before finish() so it does not outlive the activity's window.
        dialog.dismiss();
        if (result.isSuccess()) {
            // 返回地址列表时重新加载
            ShippingAddressActivity.needsReload = true;
            ToastUtil.show(activity, "保存成功！");
            activity.finish();
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
