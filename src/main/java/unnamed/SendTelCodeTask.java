/*
 * Requests an SMS verification code for a telephone number in the background, with no progress UI.
 * doInBackground posts the number and a token, optionally with a type, and parses a JsonResult.
 * onPostExecute toasts any failure message. On success it stores the returned data in the static
 * identity field, which ChangeScoresTask resets to empty after a successful submission.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

public class SendTelCodeTask extends AsyncTask<Void, Void, JsonResult<String>> {

    private Map<String, String> params = new HashMap<>();

    private Context context;

    /**
     * Shared by all instances and screens; it starts empty and holds the data from the most recent
     * successful send.
     */
    public static String identity = "";
    
    public SendTelCodeTask(Context context, String telephone) {
        super();
        this.context = context;
        this.params.put("userTelephone", telephone);
        this.params.put("desString", TokenUtil.generateToken());
    }

    /**
     * Same request with an extra type parameter, sent as its decimal string.
     */
    public SendTelCodeTask(Context context, String telephone,int type) {
        super();
        this.context = context;
        this.params.put("userTelephone", telephone);
        this.params.put("type", ""+type);
        this.params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> jsonResult = new JsonResult<String>();
        try {
            String urlString = "http://api.shop.example/huaKeUserInfoAction/sendTelCode.do";
            String result = HttpUtil.post(urlString, this.params);
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new SendTelCodeTypeToken(this).getType());
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException httpStatusException) {
            jsonResult.setMessage("服务器错误！");
            httpStatusException.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }
        return jsonResult;
    }

    @Override
    protected void onPostExecute(JsonResult<String> result) {
        super.onPostExecute(result);
        if (!result.isSuccess()) {
            ToastUtil.show(context, result.getMessage());
        } else {
            // Overwrites any earlier identity; a failed send leaves the old value in place.
            identity = result.getData();
        }
    }

}
