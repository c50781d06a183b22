/*
 * Receives a Baidu location fix for HomeFragment. It copies the coordinates and city into the
 * fragment, stops updates, shows the city in a toast and the label, and saves it under "city".
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class HomeLocationListener implements BDLocationListener {
	
	final HomeFragment home;
	
	HomeLocationListener(HomeFragment home){
		this.home = home;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		home.longitude = location.getLongitude();
		home.latitude = location.getLatitude();
		home.currentCity = location.getCity();
		// Unregisters the listener as soon as this fix is handled.
		home.locationService.stop(home.locationListener);
		home.locatedCity = location.getCity();
		ToastUtil.show(home.activity, "定位城市:"+home.currentCity);
		home.cityView.setText(home.currentCity);
		PreferenceStore.getInstance(home.getActivity()).putString("city", home.currentCity);
	}

}
