package unnamed;

import android.content.Context;

import com.baidu.location.BDLocationListener;

/**
 * The LocationService under the names its other callers use: requestLocation starts locating, or
 * asks a started client for a new fix.
 */
public class LocationHelper extends LocationService {

	public LocationHelper(Context context) {
		super(context);
	}

	public void requestLocation(BDLocationListener listener, boolean openGps) {
		if (client.isStarted()) {
			client.registerLocationListener(listener);
			client.requestLocation();
		} else {
			start(listener, openGps);
		}
	}

	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void removeLocationListener(BDLocationListener listener) {
		unregister(listener);
	}
}
