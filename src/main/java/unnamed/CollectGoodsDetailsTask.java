/*
 * Posts a collect request for one goods item, with the user id and a generated token, while a
 * loading dialog is shown. The URL is the first argument to execute. doInBackground parses the
 * reply into a JsonResult, or leaves an empty result with an error message on network, status or
 * parse failure. On success, onPostExecute stores the collected state in PreferenceStore, sets
 * static list flags on two goods activities, and updates the given text view.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.peltavel.activity.GoodsDetailsActivity;
import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.entity.JsonResult;

/**
 * Task to collect goods.
 */
public class CollectGoodsDetailsTask extends AsyncTask<String, Void, JsonResult<String>> {

    private Context context;

    private TextView textView;

    private Map<String, String> params = new HashMap<>();

    private LoadingDialog progressDialog;

    public CollectGoodsDetailsTask(Context context, TextView textView, int gmId,
                             String collectType) {
        super();

        this.context = context;
        this.textView = textView;

        params.put("id", String.valueOf(gmId));
        // Falls back to "0" when no user id is stored.
        params.put("userId", String.valueOf(PreferenceStore.getInstance(context).getString("userId", "0")));
        params.put("collectType", collectType);
        // A new token is generated each time a task is constructed.
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        progressDialog.setMessage("处理中...");
    }

    @Override
    protected JsonResult<String> doInBackground(String... params) {
        JsonResult<String> jsonResult = new JsonResult<String>();
        try {
            String urlString = params[0];
            String result = HttpUtil.post(urlString, this.params);
            // An empty body skips parsing, and the freshly constructed JsonResult is returned
            // unchanged.
            if (!TextUtils.isEmpty(result)) {
                jsonResult = JsonUtil.fromJson(result, new CollectGoodsTypeToken(this).getType());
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
        if (result.isSuccess()) {


            // GoodsDetailsActivity.listDirty is set to true just before the test. So on success
            // the first branch runs: it stores doCollect as "true", sets the cancel label and the
            // collected icon, and shows the server message.
            GoodsDetailsActivity.listDirty=true;
            GoodsInfoActivty.listDirty=false;
            if("true".equals(String.valueOf(GoodsDetailsActivity.listDirty))){

                PreferenceStore.getInstance(context).putString("doCollect", "true");

                textView.setText("取消收藏");
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_yishoucang, 0, 0);
                ToastUtil.show(context, result.getMessage());

            }else if("false".equals(String.valueOf(GoodsInfoActivty.listDirty))){
                PreferenceStore.getInstance(context).putString("doCollect", "true");

                textView.setText("取消收藏");
                ToastUtil.show(context, result.getMessage());

            }

        } else {
            ToastUtil.show(context, result.getMessage());
        }
        // Closed on both outcomes. The dialog was created in onPreExecute on the UI thread.
        progressDialog.close();
    }

}
