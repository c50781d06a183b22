/*
 * Fetches one page of the current user's goods, filtered by status. The constructor fixes the POST
 * fields, a loading dialog shows while the request runs, and the JSON reply is parsed into a goods
 * list. Whatever the outcome, the handler receives message 1: with the list on success, or with
 * null on failure, together with a toast of the error message.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

/**
 * 商品列表数据获取异步操作
 */
public class OwnGoodsListTask extends AsyncTask<Void, Void, JsonResult<List<HuakeGoods>>> {

    private Handler handler;

    private LoadingDialog progressDialog;

    private Map<String, String> params = new HashMap<String, String>();

    Activity activity;

    public OwnGoodsListTask(Activity activity, Handler handler, int statType, int page) {
        super();
        this.activity = activity;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(activity).getString(
                "userId", "0"));
        // Status and page are sent as decimal strings; for example, status 2 and page 1 give "2"
        // and "1". The stored user id falls back to "0".
        params.put("goodsStatus", statType + "");
        params.put("page", "" + page);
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
    protected JsonResult<List<HuakeGoods>> doInBackground(Void... voids) {

        JsonResult<List<HuakeGoods>> result = new JsonResult<List<HuakeGoods>>();

        try {

            String httpUrl = "http://www.app.example/goodsAction/findGoodsList.do";

            String httpResult = HttpUtil.post(httpUrl,
                    params);
            if(!TextUtils.isEmpty(httpResult)){

                // The type reference supplies the full generic type, list element included, which
                // a plain Class object cannot carry.
                Type type = new GoodsListTypeReference(this).getType();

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
    protected void onPostExecute(JsonResult<List<HuakeGoods>> result) {

        super.onPostExecute(result);

        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            // Still sends message 1, with null data, so the handler hears of every outcome and
            // must accept a null list.
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(activity, result.getMessage());
        }

        progressDialog.close();
    }
}
