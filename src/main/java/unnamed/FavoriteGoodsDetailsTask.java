/*
 * Posts a collect request for a goods-detail entity in the background and updates the entity and a
 * button when the server reports success. The constructor builds the form from the stored user id,
 * the given id and type, and a generated token. execute must pass the URL first. On success the
 * entity is marked collectable; if the server also sent a message, it is toasted and the button
 * text is set. On failure the message is toasted. The loading dialog is dismissed after both
 * outcomes.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.HuakeGoodsDetails;
import net.peltavel.entity.JsonResult;

public class FavoriteGoodsDetailsTask extends AsyncTask<String, Void, JsonResult<String>> {
    private Context context;
    private HuaKeOrgBase org;
    private HuakeGoodsDetails goodsDetails;
    private Button button;
    private PreferenceStore prefs;
    private LoadingDialog dialog;
    private Map<String, String> params = new HashMap<>();

    /**
     * gid is sent to the server under the name cid.
     */
    public FavoriteGoodsDetailsTask(Context context, HuakeGoodsDetails entity, Button button, int gid, int type) {
        this.context = context;
        this.goodsDetails = entity;
        this.button = button;
        prefs = PreferenceStore.getInstance(context);
        this.params.put("userId", prefs.getString("userId",""));
        this.params.put("cid", "" + gid);
        this.params.put("type", "" + type);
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
        try {
            // params[0] is the URL passed to execute; this.params is the form map.
            String response = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new FavoriteGoodsDetailsResultType(this).getType());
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
            // The null check allows the task to be built without a goods-detail entity.
            if (goodsDetails != null) {
                goodsDetails.setCanCollect(true);
            }
            if (org != null) {
                org.setCanCollect(true);
            }
            // The button text changes only when a non-empty message came back, not on every
            // success.
            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.show(context, result.getMessage());
                button.setText("加入收藏");
            }
        } else {
            ToastUtil.show(context, result.getMessage());
        }
        dialog.dismiss();
    }
}
