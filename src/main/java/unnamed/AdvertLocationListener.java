/*
 * Location callback for LookAdvertActivity. It stores the fix in App.location, shows the city in a
 * toast, stops location updates and starts an advert download for that city.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.peltavel.App;
import net.peltavel.activity.LookAdvertActivity;

public class AdvertLocationListener implements BDLocationListener {
	LookAdvertActivity activity;
	
	public AdvertLocationListener(LookAdvertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		App.location = location;
		String city = location.getCity();
		ToastUtil.show(activity, "定位城市:" + city);
        // Unregistering before starting the task keeps later location callbacks from starting more
        // downloads.
        LookAdvertActivity.getLocationService(activity).unregister(LookAdvertActivity.getLocationListener(activity));  
        new AdvertisingTask(activity, LookAdvertActivity.getHandler(activity), city).execute(new String[]{"http://www.sample-service.example/userAdvertisingAction/getAdverByCityId.do"});
	}

}
