/*
 * Volley success callback for the advert request: a non-empty list is saved through AdvertCache,
 * and the start image of each advert is requested from the image loader ahead of display.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.entity.HuakAds;

class AdsResponseListener implements Response.Listener<HuakAds> {

	final AppBaseActivity activity;
	
	AdsResponseListener(AppBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(HuakAds response) {
		List<HuaKeAdvert> list = response.data;

		// An empty list skips the save, so whatever AdvertCache held before is kept.
		if(list.size() > 0) {
			new AdvertCache(activity).save(list);
			
			// Preload the start images of the adverts
			for(HuaKeAdvert advert : list) {
				if(!TextUtils.isEmpty(advert.getAdStartimgurl())) {
	                // The listener is null, so the image is only fetched by the loader and nothing
	                // is done with it here; adverts with an empty start image URL are skipped.
	                ImageLoader.getInstance().loadImage(advert.getAdStartimgurl(), (ImageLoadingListener) null);
				}
			}
		}
	}
	
}
