/*
 * Fetches a random set of locks for the user's city, stores them and forwards them to an optional
 * Handler. The constructor reads the stored city and a token. doInBackground posts them and parses
 * the JSON reply. On the UI thread, showLuckyLocks saves a non-empty successful list through
 * LockStore, starts loading each lock's large image through the shared ImageLoader, and then sends
 * the list. No loading dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeLock;
import net.peltavel.entity.JsonResult;

public class LuckyLockFetchTask extends AsyncTask<Void, Void, JsonResult<List<HuaKeLock>>> {
    private Activity activity;
    private Map<String, String> params = new HashMap<String, String>();
    private Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public LuckyLockFetchTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        PreferenceStore p = PreferenceStore.getInstance(activity);
        // If no city is stored, a fixed default city name is sent.
        params.put("cityName", p.getString("city", "北京市"));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected JsonResult<List<HuaKeLock>> doInBackground(Void... params) {
        JsonResult<List<HuaKeLock>> result = new JsonResult<List<HuaKeLock>>();
        try {
            String response = HttpUtil.post("http://www.shop.example/huaKeLockAction/getRandomLock.do", this.params);
            if (!TextUtils.isEmpty(response)) {
                result = JsonUtil.fromJson(response, new LuckyLockTypeReference(this).getType());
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
    protected void onPostExecute(JsonResult<List<HuaKeLock>> result) {
        super.onPostExecute(result);
        showLuckyLocks(result);
    }

    protected void showLuckyLocks(JsonResult<List<HuaKeLock>> results) {
        // On failure, this empty list is what the Handler receives.
        List<HuaKeLock> locks = new ArrayList<HuaKeLock>();
        if (results.isSuccess()) {
            locks = results.getData();

            // An empty successful list saves nothing and preloads nothing.
            if (locks.size() > 0) {
                LockStore store = new LockStore(activity);
                store.saveLocks(locks);

                // Preload the large images
                for (HuaKeLock lock : locks) {
                    // The image is requested with no listener, so its completion isn't observed
                    // here, and the list is sent without waiting for any image.
                    imageLoader.loadImage(lock.getBigImage(), (ImageLoadingListener) null);
                }
            }
        }

        // The Handler may be null, in which case the locks are only saved and preloaded.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1, locks));
        }
    }
}
