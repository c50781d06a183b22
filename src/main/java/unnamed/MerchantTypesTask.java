/*
 * Fetches the list of merchant types for display and hands it to a Handler. The constructor
 * prepares the form, onPreExecute shows a loading dialog, and doInBackground posts the form and
 * parses the reply as a list of HuaKeConfigure. onPostExecute sends the list as message what 5, or
 * toasts the error message, and then closes the dialog. The request uses the same endpoint as the
 * caching task but does not store the reply.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.JsonResult;

/**
 * 查询商户类型
 */
public class MerchantTypesTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeConfigure>>> {

    private Handler handler;
    private Context context; // 当前的activity上下文
    private Map<String, String> params = new HashMap<String, String>();
    private LoadingDialog progressDialog;

    public MerchantTypesTask(Context context, Handler handler, int merId) {
        super();
        this.context = context;
        this.handler = handler;
        // The form carries only the token parameter, so the server receives no filter field from
        // this task.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("加载中....");
    }

    @Override
    protected JsonResult<List<HuaKeConfigure>> doInBackground(Void... params) {
        // If the reply is empty, this default result is returned unparsed, and onPostExecute
        // decides from its success flag.
        JsonResult<List<HuaKeConfigure>> restResult = new JsonResult<List<HuaKeConfigure>>();
        try {
            String result = HttpUtil.post("http://www.shop.example/huaKeMerchantsAction/getMerchantsTypes.do", this.params);
            if (!TextUtils.isEmpty(result)) {
                restResult = JsonUtil.fromJson(result,
                        new TypeToken<JsonResult<List<HuaKeConfigure>>>() {
                        }.getType());
            }
        } catch (IOException e) {
            // Java takes the first matching catch, so I/O failures stop here and parse errors
            // reach the final branch.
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
    protected void onPostExecute(JsonResult<List<HuaKeConfigure>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            // The handler gets what 5 with the list as msg.obj.
            handler.sendMessage(handler.obtainMessage(5, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // Closing the dialog here covers both the success and the toast branch.
        progressDialog.close();
    }
}
