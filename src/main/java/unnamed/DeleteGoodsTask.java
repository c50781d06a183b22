/*
 * Sends a goods deletion request with a status value for the stored user, under a loading dialog.
 * The constructor turns both integers into text fields alongside the user id and token.
 * doInBackground posts them and parses a string result. deliverResult sends an empty message 2 on
 * success, ignoring the returned data, or toasts the error, and it closes the dialog in both
 * branches.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.JsonResult;

/**
 * 删除商品
 */
public class DeleteGoodsTask extends AsyncTask<Void, Void, JsonResult<String>> {
    private Context context;
    private Handler handler;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<String, String>();

    public DeleteGoodsTask(Context context, Handler handler, int goodsId, int status) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        params.put("goodsId", goodsId + "");
        // The status is passed through as text without any checks, so 0 becomes "0".
        params.put("status", status + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("正在处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(Void... params) {
        JsonResult<String> json = new JsonResult<String>();
        try {
            // this.params means the field, not the shadowing Void parameter. An empty body keeps
            // the default-constructed result.
            String content = HttpUtil.post("http://www.server.example/huaKeGoodsAction/deleteGoods.do", this.params);
            if (!TextUtils.isEmpty(content)) {
                json = JsonUtil.fromJson(content, new TypeToken<JsonResult<String>>() {
                }.getType());
            }
        } catch (IOException e) {
            json.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            json.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            json.setMessage("解析错误!");
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JsonResult<String> json) {
        deliverResult(json);
    }

    protected void deliverResult(JsonResult<String> json) {
        super.onPostExecute(json);
        if (json.isSuccess()) {
            // The handler receives what 2 with no object, so it cannot read the server's data from
            // this message.
            handler.sendMessage(handler.obtainMessage(2));
        } else {
            ToastUtil.show(context, json.getMessage());
        }
        dialog.close();
    }
}
