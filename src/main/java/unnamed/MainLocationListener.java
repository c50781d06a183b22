/*
 * Location callback for MainActivity. It keeps the fix in App.location, saves the city to
 * preferences, records the current time through saveUpdateTime, and then unregisters the
 * activity's location listener.
 */
package unnamed;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.peltavel.App;
import net.peltavel.activity.MainActivity;

public class MainLocationListener implements BDLocationListener {
	MainActivity activity;

	public MainLocationListener(MainActivity monitor) {
		super();
		this.activity = monitor;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		App.location = location;
		MainActivity.getPrefs(activity).putString("city", location.getCity());
		activity.saveUpdateTime(System.currentTimeMillis());
		Log.e("updateAD", ">>>>>>>>>>>>>>加载锁屏广告");
		MainActivity.getLocationClient(activity).unregister(MainActivity.getLocationListener(activity));
	}
}
