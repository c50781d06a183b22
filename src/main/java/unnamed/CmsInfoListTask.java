/*
 * Loads one page of content entries for a fixed column in the background and hands the list to a
 * handler. The constructor builds the post parameters. doInBackground delegates the post and parse
 * to requestCmsInfos on the worker thread. deliverResult runs on the UI thread. No dialog is
 * shown, so the caller learns the outcome only through the handler message and, on failure, a
 * toast.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeCmsInfo;
import net.peltavel.entity.JsonResult;

public class CmsInfoListTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeCmsInfo>>> {
    private Activity activity;
    private Map<String, String> params;
    private Handler handler;

    public CmsInfoListTask(Activity activity, Handler handler, int page) {
        params = new HashMap<>();
        this.activity = activity;
        this.handler = handler;
        // The column id is fixed. The page number is turned into text by concatenation, so page 2
        // is sent as "2".
        params.put("columnId", "3");
        params.put("page", page + "");
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JsonResult<List<HuaKeCmsInfo>> doInBackground(Void... voids) {
        return requestCmsInfos(voids);
    }

    protected JsonResult<List<HuaKeCmsInfo>> requestCmsInfos(Void... voids) {
        JsonResult<List<HuaKeCmsInfo>> result = new JsonResult<>();
        try {
            String json = HttpUtil.post("http://www.app.example/CmsAndMerchantAction/getCmsInfoByColumnId.do", params);
            if (!TextUtils.isEmpty(json)) {
                // An empty response leaves the default result in place. A non-empty one replaces
                // it completely, messages included.
                result = JsonUtil.fromJson(json, new CmsInfoListType(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeCmsInfo>> result) {
        deliverResult(result);
    }

    protected void deliverResult(JsonResult<List<HuaKeCmsInfo>> result) {
        super.onPostExecute(result);
        // Success and failure both send what 1. On failure the object is null, so a receiver tells
        // the two apart by checking the object, not the code.
        if (result.isSuccess()) {
            handler.sendMessage(handler.obtainMessage(1, result.getData()));
        } else {
            handler.sendMessage(handler.obtainMessage(1, null));
            ToastUtil.show(activity, result.getMessage());
        }
    }
}
