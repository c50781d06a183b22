/*
 * Loads one HuakeGoods record for the stored user while a loading dialog is shown. The constructor
 * builds a form with userId, goodsId and a token, and the URL comes from the first execute
 * argument. The reply is parsed through GoodsInfoTypeReference, and onPostExecute sends Handler
 * message 1 only on success.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

/**
 * 商品信息数据获取异步操作
 */
public class GoodsInfoTask extends AsyncTask<String, Void, JsonResult<HuakeGoods>> {

    private Activity activity;

    private Handler handler;

    private LoadingDialog progressDialog;

    private Map<String, String> params = new HashMap<String, String>();

    public GoodsInfoTask(Activity activity, Handler handler, int goodsId) {
        super();
        this.activity = activity;
        this.handler = handler;
        // An unset userId is sent as an empty string.
        params.put("userId", PreferenceStore.getInstance(activity).getString(
                "userId", ""));
        params.put("goodsId", "" + goodsId);
        // 生成token
        String token = TokenUtil.generateToken();
        params.put("desString", token);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        progressDialog = new LoadingDialog(activity);

        progressDialog.show();

        progressDialog.setMessage("加载中....");
    }

    @Override
    protected JsonResult<HuakeGoods> doInBackground(String... params) {

        JsonResult<HuakeGoods> result = new JsonResult<HuakeGoods>();

        try {

            // params[0] is the URL from execute, while this.params is the form map the constructor
            // filled.
            String httpResult = HttpUtil.post(params[0],
                    this.params);

            // With an empty body the blank result is returned and no message is set on it.
            if(!TextUtils.isEmpty(httpResult)){

                Type type = new GoodsInfoTypeReference(this).getType();

                result = JsonUtil.fromJson(httpResult, type);

            }

        } catch (IOException e) {
            result.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            result.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e){
            result.setMessage("解析错误!");
            e.printStackTrace();
        }

        return result;

    }

    @Override
    protected void onPostExecute(JsonResult<HuakeGoods> result) {

        super.onPostExecute(result);

        // Unlike GoodsDetailsTask, a failure sends no Handler message at all, so the caller only
        // sees the toast.
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            ToastUtil.show(activity, result.getMessage());
        }

        // The dialog is closed after either branch has handled the result.
        progressDialog.close();
    }
}
