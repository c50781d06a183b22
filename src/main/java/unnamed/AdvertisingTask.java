/*
 * Fetches HuaKeAdvertising records by posting params to the URL given to execute() and passes them
 * to a Handler. The constructors fill params. doInBackground posts them with HttpUtil.post and
 * parses the reply with an AdvertisingTypeToken. onPostExecute runs on the UI thread: it sends
 * message code 1 with a list that is never null and is empty on any failure, then closes the
 * LoadingDialog if one was made.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeAdvertising;
import net.peltavel.entity.JsonResult;

public class AdvertisingTask extends AsyncTask<String, Void, JsonResult<List<HuaKeAdvertising>>> {
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private Context context;
    private LoadingDialog progressDialog;

    public AdvertisingTask(Context context, Handler handler, String cityName) {
        this.context = context;
        this.handler = handler;
        // userId falls back to the string "0" when none is stored in PreferenceStore, so the
        // request always carries that key.
        params.put("userId", PreferenceStore.get(context).getString("userId", "0"));
        params.put("cityName", cityName);
        progressDialog = new LoadingDialog(context);
    }

    public AdvertisingTask(Context context, Handler handler, int page) {
        this.context = context;
        this.handler = handler;
        params.put("userId", PreferenceStore.get(context).getString("userId", "0"));
        params.put("page", String.valueOf(page));
        // Only page 1 gets a loading dialog. For later pages progressDialog stays null, so
        // onPreExecute and onPostExecute both skip it.
        if (page == 1) {
            progressDialog = new LoadingDialog(context);
        }
    }

    public AdvertisingTask(Context context, Handler handler, int page, int advStatus) {
        // Delegates first so that userId, page and the page-1 dialog rule are in place before
        // advStatus is added.
        this(context, handler, page);
        params.put("advStatus", String.valueOf(advStatus));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null) {
            progressDialog.show();
            progressDialog.setMessage(R.string.common_loading);
        }
    }

    @Override
    protected JsonResult<List<HuaKeAdvertising>> doInBackground(String... strings) {
        JsonResult<List<HuaKeAdvertising>> result = new JsonResult<List<HuaKeAdvertising>>();
        try {
            // strings[0] is the URL, so execute() needs at least one argument. Otherwise
            // ArrayIndexOutOfBoundsException is thrown and the last catch turns it into the
            // parse-error message.
            String res = HttpUtil.post(strings[0], params);
            if (!TextUtils.isEmpty(res)) {
                result = JsonUtil.fromJson(res, new AdvertisingTypeToken(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeAdvertising>> result) {
        super.onPostExecute(result);
        List<HuaKeAdvertising> advertisings = new ArrayList<HuaKeAdvertising>();
        // Both branches send code 1 with the list, so the Handler hears back on failure too. On
        // failure the result's message is also shown as a toast.
        if (result.isSuccess()) {
            if (result.getData() != null && !result.getData().isEmpty()) {
                advertisings.addAll(result.getData());
            }
            handler.sendMessage(handler.obtainMessage(1, advertisings));
        } else {
            handler.sendMessage(handler.obtainMessage(1, advertisings));
            ToastUtil.show(context, result.getMessage());
        }
        if (progressDialog != null) {
            progressDialog.close();
        }
    }
}
