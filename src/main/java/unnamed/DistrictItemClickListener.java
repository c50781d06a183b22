/*
 * Handles a tap in the city list. It records the chosen city name, saves the home address under
 * "userHome", shows that address and the filled-in status text, then calls showCityPopup. The city
 * is taken from the activity's city list at the tapped position, so that list must match the
 * adapter order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import net.peltavel.activity.EditUserinfoActivity;
import net.peltavel.entity.HuakeCity;

public class DistrictItemClickListener implements OnItemClickListener {

	final EditUserinfoActivity activity;
	public DistrictItemClickListener(EditUserinfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// 地区选择点击事件
		HuakeCity district = (HuakeCity) EditUserinfoActivity.getCities(activity).get(position);
		EditUserinfoActivity.setSelectedCity(activity, district.getName());
		// Runs after setSelectedCity, so the address is read once the new city name has been
		// recorded.
		EditUserinfoActivity.saveUserInfo(activity, "userHome", EditUserinfoActivity.getHomeAddress(activity));
		EditUserinfoActivity.getHomeView(activity).setText(EditUserinfoActivity.getHomeAddress(activity));
		EditUserinfoActivity.getHomeStatus(activity).setText(EditUserinfoActivity.getFilledText(activity));
		EditUserinfoActivity.showCityPopup(activity);
	}
}
