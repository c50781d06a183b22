package unnamed;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the Baidu LocationClient: start registers a listener and starts locating, stop unregisters
 * it and stops, unregister only removes the listener.
 */
public class LocationService {
	protected LocationClient client;

	public LocationService(Context context) {
		client = new LocationClient(context.getApplicationContext());
	}

	public void start(BDLocationListener listener, boolean openGps) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(openGps);
		client.setLocOption(option);
		client.registerLocationListener(listener);
		client.start();
	}

	public void stop(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
		client.stop();
	}

	public void unregister(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}
}
