/*
 * Adds a goods item or a merchant to the user's favorites. It posts the id, the user id, the
 * collect type and a fresh token to the URL given to execute. The two public constructors differ
 * only in which entity they keep; both delegate to the private one that fills the parameters. On
 * success the kept entity is marked as not collectable and the text view switches to the cancel
 * label. On failure only the message is shown.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.JsonResult;

/**
 * 加入收藏（商品或商家），与取消收藏的FavoriteGoodsTask相对
 */
public class CollectGoodsTask extends AsyncTask<String, Void, JsonResult<String>> {
    private Context context;
    private HuaKeOrgBase org;
    private HuakeGoods goods;
    private TextView textView;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<>();

    public CollectGoodsTask(Context context, HuaKeOrgBase entity, TextView textView, int id, String collectType) {
        this(context, textView, id, collectType);
        this.org = entity;
    }

    public CollectGoodsTask(Context context, HuakeGoods entity, TextView textView, int id, String collectType) {
        this(context, textView, id, collectType);
        this.goods = entity;
    }

    private CollectGoodsTask(Context context, TextView textView, int id, String collectType) {
        this.context = context;
        this.textView = textView;
        this.params.put("id", "" + id);
        // Falls back to an empty string when no user id is stored.
        this.params.put("userId", PreferenceStore.getInstance(context).getString("userId", ""));
        this.params.put("collectType", collectType);
        this.params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> result = new JsonResult<>();
        // Each failure keeps the empty result and sets a message for its cause: an IO error, an
        // HTTP status error, or anything else, such as a parse failure.
        try {
            String response = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(response)) {
                // The anonymous TypeToken subclass keeps the full generic type JsonResult<String>
                // for Gson, which a plain class literal would lose.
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
        if (result.isSuccess()) {
            // Each public constructor sets only one of goods and org, so the other stays null
            // here.
            if (goods != null) {
                goods.setCanCollect(false);
            }
            if (org != null) {
                org.setCanCollect(false);
            }
            // A success with an empty message shows no toast; the failure branch shows the message
            // in every case.
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.show(context, result.getMessage());
            }
            textView.setText("取消收藏");
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        dialog.dismiss();
    }
}
