/*
 * Receives a location fix and stores its longitude, latitude and city on the nearby-merchants
 * activity. It then switches the screen to its loading state and starts the nearby load. Finally
 * it detaches the activity's stored listener from the location helper and shows the city in a
 * toast and in the city label.
 */
package unnamed;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.peltavel.activity.NearByBusnisessActivity;

public class NearByLocationListener implements BDLocationListener {
   final NearByBusnisessActivity activity;

   public NearByLocationListener(NearByBusnisessActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceiveLocation(BDLocation location) {
      NearByBusnisessActivity.setLongitude(this.activity, location.getLongitude());
      NearByBusnisessActivity.setLatitude(this.activity, location.getLatitude());
      NearByBusnisessActivity.getLoadingLayout(this.activity).setVisibility(View.VISIBLE);
      NearByBusnisessActivity.getLoadingHint(this.activity).setVisibility(View.GONE);
      NearByBusnisessActivity.getListView(this.activity).setVisibility(View.GONE);
      // The static cityName is set before loadNearby is called, and the same city is also copied
      // into selectedAreaName.
      NearByBusnisessActivity.cityName = location.getCity();
      this.activity.loadNearby();
      NearByBusnisessActivity.getLocationHelper(this.activity).removeLocationListener(NearByBusnisessActivity.getLocationListener(this.activity));
      NearByBusnisessActivity.selectedAreaName = location.getCity();
      ToastUtil.show(this.activity, "定位城市:" + NearByBusnisessActivity.cityName);
      NearByBusnisessActivity.getCityTextView(this.activity).setText(NearByBusnisessActivity.cityName);
   }
}
