/*
 * Loads adverts off the UI thread. The constructor fixes the POST form fields, and doInBackground
 * posts them to the URL given as the first execute argument and parses the reply. onPostExecute
 * then caches and prefetches the adverts before handing them to the handler. Failures end up in
 * the result's message instead of being thrown, and the handler gets a list either way, empty when
 * the request did not succeed.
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

import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.entity.JsonResult;

/**
 * 广告加载类
 */
public class AdvertLoadTask extends AsyncTask<String, Void, JsonResult<List<HuaKeAdvert>>> {

    private Activity activity;

    /**
     * Form fields built once in the constructor and posted unchanged by doInBackground.
     */
    private Map<String, String> params = new HashMap<>();
    private Handler handler;
    /**
     * Left at 0 by the two-argument constructor; only 0 makes onPostExecute overwrite the local
     * advert cache.
     */
    private int type;

    public AdvertLoadTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;

        // Falls back to user id "0" and 北京市 when preferences hold no value; the token is generated
        // when the task is built, not when it runs.
        params.put("userId", String.valueOf(PreferenceStore.getInstance(activity).getString("userId", "0")));
        params.put("cityName", PreferenceStore.getInstance(activity).getString("city", "北京市"));
        params.put("desString", TokenUtil.generateToken());
    }

    public AdvertLoadTask(Activity activity, Handler handler, int type) {
        this.activity = activity;
        this.handler = handler;
        this.type = type;

        // Same fields as the two-argument constructor; only the stored type differs.
        params.put("userId", String.valueOf(PreferenceStore.getInstance(activity).getString("userId", "0")));
        params.put("cityName", PreferenceStore.getInstance(activity).getString("city", "北京市"));
        params.put("desString", TokenUtil.generateToken());
    }

    @Override
    protected JsonResult<List<HuaKeAdvert>> doInBackground(String... params) {
        JsonResult<List<HuaKeAdvert>> result = new JsonResult<>();

        try {
            // params[0] is the endpoint URL, so execute must be called with at least one argument.
            String content = HttpUtil.post(params[0], this.params);
            if (!TextUtils.isEmpty(content)) {
                // An empty body skips parsing and leaves the default result in place.
                result = JsonUtil.fromJson(content, new AdvertLoadResultType(this).getType());
            }
        } catch (IOException e) {
            // Network errors, HTTP status errors and any other exception, such as malformed JSON,
            // each leave a different message on the default result.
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
    protected void onPostExecute(JsonResult<List<HuaKeAdvert>> result) {
        super.onPostExecute(result);

        // Empty default so the handler gets an empty list, not null, when the result is not a
        // success.
        List<HuaKeAdvert> adverts = new ArrayList<>();
        if (result.isSuccess()) {
            adverts = result.getData();
            if (adverts.size() > 0) {
                //将广告数据缓存到本地
                if (type == 0) {
                    AdvertCache cache = new AdvertCache(activity);
                    cache.save(adverts);
                }

                //广告列表数据、缩略图、开始图、结束图均直接缓存
                for (HuaKeAdvert advert : adverts) {
                    // Each non-empty thumbnail, start and end image URL is loaded with no
                    // listener, so the images land in ImageLoader's cache without anything waiting
                    // on them.
                    if (!TextUtils.isEmpty(advert.getAdThumbnailurl())) {
                        ImageLoader.getInstance().loadImage(advert.getAdThumbnailurl(), (ImageLoadingListener) null);
                    }
                    if (!TextUtils.isEmpty(advert.getAdStartimgurl())) {
                        ImageLoader.getInstance().loadImage(advert.getAdStartimgurl(), (ImageLoadingListener) null);
                    }
                    if (!TextUtils.isEmpty(advert.getAdEndimgurl())) {
                        ImageLoader.getInstance().loadImage(advert.getAdEndimgurl(), (ImageLoadingListener) null);
                    }
                }
            }
        }

        // The handler is optional here; when set it receives what 1 with the advert list.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1, adverts));
        }
    }
}
