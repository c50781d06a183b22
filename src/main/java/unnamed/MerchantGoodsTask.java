/*
 * Fetches one page of a merchant's goods list in the background and passes it to the caller's
 * Handler. The constructor builds the form parameters once. onPreExecute shows a loading dialog,
 * and doInBackground posts the form and parses the reply into a JsonResult. onPostExecute then
 * sends the list as message what 1, or shows the result's message in a toast, and closes the
 * dialog in both cases.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

/**
 * 查询商户商品列表
 */
public class MerchantGoodsTask extends AsyncTask<Void, Void, JsonResult<List<HuakeGoods>>> {

    private Handler handler;
    private Context context;
    private Map<String, String> params = new HashMap<String, String>();
    private LoadingDialog progressDialog;

    public MerchantGoodsTask(Context context, Handler handler, String merId, int page) {
        super();
        this.context = context;
        this.handler = handler;
        this.params.put("merId", merId);
        // The page number is sent as its decimal string, so page 2 is posted as "2".
        this.params.put("page", "" + page);
        // The token is generated once, when the task is constructed, not when the request is sent.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage(R.string.loading_goods_type);
    }

    @Override
    protected JsonResult<List<HuakeGoods>> doInBackground(Void... params) {
        // The result starts as a new empty object so each catch branch has something to put its
        // message on; an empty reply returns it unchanged.
        JsonResult<List<HuakeGoods>> restResult = new JsonResult<List<HuakeGoods>>();
        try {
            String result = HttpUtil.post("http://www.shop.example/huaKeMerchantsAction/getMerGoodsByMerId.do", this.params);
            if (!TextUtils.isEmpty(result)) {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so the
                // parser can build a list of HuakeGoods rather than raw maps.
                restResult = JsonUtil.fromJson(result, new TypeToken<JsonResult<List<HuakeGoods>>>() {
                }.getType());
            }
        } catch (IOException e) {
            // Java picks the first matching catch, so network I/O failures end here and any other
            // failure, including parsing, falls through to the last branch.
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
    protected void onPostExecute(JsonResult<List<HuakeGoods>> result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // The dialog created in onPreExecute is closed after either branch, so it never stays open
        // once a result arrives.
        progressDialog.close();
    }
}
