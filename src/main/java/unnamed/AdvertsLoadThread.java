/*
 * Background thread for the adverts screen: it reads adverts from AdvertCache and either passes
 * them straight to the screen's handler or starts a network load when the cache is empty or a
 * retry was asked for.
 */
package unnamed;

import java.util.List;

import net.peltavel.activity.AdvertsActivity;
import net.peltavel.entity.HuaKeAdvert;

public class AdvertsLoadThread extends Thread {

	final AdvertsActivity activity;
	
	public AdvertsLoadThread(AdvertsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AdvertCache cache = new AdvertCache(activity);
		List<HuaKeAdvert> adverts = cache.loadAdverts();
		
		// Example: a cached list of 3 with no retry pending goes to the handler as message 1; a
		// null or empty list, or a pending retry, goes to the network.
		if(adverts == null || adverts.size() <= 0 || AdvertsActivity.isRetrying(activity)) {
			AdvertLoadTask task = new AdvertLoadTask(activity, AdvertsActivity.getHandler(activity));
			task.execute("http://www.cardshop.example/advertisingAction/getAllAdvertising.do");
		} else {
			AdvertsActivity.getHandler(activity).sendMessage(AdvertsActivity.getHandler(activity).obtainMessage(1, adverts));
		}
		
		// The retry flag is cleared on both paths, so the next run uses the cache again unless the
		// flag is set anew.
		AdvertsActivity.setRetrying(activity, false);
	}
	
}
