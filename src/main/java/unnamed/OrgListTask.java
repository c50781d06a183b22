/*
 * Fetches one page of organisation entries near given coordinates and always reports a list to a
 * Handler. The URL is the first execute argument. The form comes from the constructors: the longer
 * one delegates to the basic one and then adds optional filters and the search text. No dialog is
 * shown, so the caller owns any loading indication. The raw reply is logged before parsing, and
 * parsing uses a type token so the list elements keep their type.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.entity.JsonResult;

public class OrgListTask extends AsyncTask<String, Void,
        JsonResult> {

    private Context context;
    private Handler handler;
    private Map<String, String> params = new HashMap<String, String>();

    @Override
    protected void onPostExecute(JsonResult jsonResult) {
        handleResult(jsonResult);
    }

    @Override
    protected JsonResult doInBackground(String... params) {
        return requestOrgs(params);
    }

    /**
     * x and y are converted by string concatenation of the double, so 120.5 becomes "120.5".
     * cityName is stored exactly as given, including null.
     */
    public OrgListTask(Context context, Handler handler, int page, double x, double y, String cityName) {
        this.context = context;
        this.handler = handler;
        params.put("page", page + "");
        params.put("userId", String.valueOf(PreferenceStore.getInstance(context)
                .getString("userId", "0")));
        params.put("x", x + "");
        params.put("y", y + "");
        params.put("cityName", cityName);
        params.put("desString", TokenUtil.generateToken());
    }

    /**
     * A filter with configure id -1 means no filter and is left out of the form, as is a null
     * filter. For example, a type with id 3 adds type=3, while a city with id -1 adds nothing. The
     * search text is always put, even when null or empty.
     */
    public OrgListTask(Context context, Handler handler, int page, double x, double y, HuaKeConfigure type, HuaKeConfigure city, String search_x, String cityName) {
        this(context, handler, page, x, y, cityName);
        if (type != null && type.getConfigureId() != -1) {
            params.put("type", String.valueOf(type.getConfigureId()));
        }
        if (city != null && city.getConfigureId() != -1) {
            params.put("city", String.valueOf(city.getConfigureId()));
        }
        params.put("merName", search_x);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected JsonResult<List<HuaKeOrgBase>> requestOrgs(String... params) {
        JsonResult<List<HuaKeOrgBase>> jsonResult = new
                JsonResult<List<HuaKeOrgBase>>();
        try {
            String json = HttpUtil.post(params[0],
                    this.params);
            Log.e("json", json);
            if (!TextUtils.isEmpty(json)) {
                Type type = new OrgListTypeToken(this).getType();
                jsonResult = (JsonResult) JsonUtil.fromJson(json, type);
            }
        } catch (IOException e) {
            jsonResult.setMessage("请求失败！");
            e.printStackTrace();
        } catch (HttpStatusException e) {
            jsonResult.setMessage("服务器错误！");
            e.printStackTrace();
        } catch (Exception e) {
            jsonResult.setMessage("解析错误!");
            e.printStackTrace();
        }

        return jsonResult;
    }

    /**
     * On failure an empty list is sent instead of null, so the receiver gets what code 1 with a
     * list object either way. On success it gets whatever list the parsed data holds.
     */
    protected void handleResult(JsonResult<List<HuaKeOrgBase>> jsonResult) {
        super.onPostExecute(jsonResult);

        List<HuaKeOrgBase> orgs = new ArrayList<HuaKeOrgBase>();
        if (jsonResult.isSuccess()) {
            orgs = jsonResult.getData();
        } else {
            ToastUtil.show(context, jsonResult.getMessage());
        }
        handler.sendMessage(handler.obtainMessage(1, orgs));
    }
}
