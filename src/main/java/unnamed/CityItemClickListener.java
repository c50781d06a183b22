/*
 * Responds to a tap in the province list of the user-info screen: the row is marked selected, the
 * province name recorded and its sub-areas loaded. For codes 40, 41 or 42 the province alone
 * becomes the user's home, is saved under "userHome" and showCityPopup is called. Other codes
 * refresh the city adapter so a city can be picked next.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import net.peltavel.activity.EditUserinfoActivity;
import net.peltavel.entity.HuakeCity;

/**
 * 城市列表的选择事件
 * 
 * 
 */
public class CityItemClickListener implements OnItemClickListener{

	/**
	 * Activity whose province and city lists, adapters and views this listener reads and updates.
	 */
	final EditUserinfoActivity activity;
	public CityItemClickListener(EditUserinfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// 地区选择点击事件
		HuakeCity city = (HuakeCity) EditUserinfoActivity.getProvinces(activity).get(position);

		// position indexes the activity's provinces list, which must match the adapter order.
		EditUserinfoActivity.getProvinceAdapter(activity).setSelectedPosition(position);
		// Without this refresh the grid would keep drawing the previously selected row.
		EditUserinfoActivity.getProvinceAdapter(activity).notifyDataSetChanged();

		EditUserinfoActivity.setSelectedProvince(activity, city.getName());
		// pcode must be numeric; a non-numeric code makes parseInt throw before any branch runs.
		EditUserinfoActivity.loadAreas(activity, 2, Integer.parseInt(city.getPcode()));
		// 编码为40、41、42的城市直接完成选择
		if (EditUserinfoActivity.toInt(activity, city.getPcode()) == 40
				|| EditUserinfoActivity.toInt(activity, city.getPcode()) == 41
				|| EditUserinfoActivity.toInt(activity, city.getPcode()) == 42) {
			EditUserinfoActivity.getHomeView(activity).setText(EditUserinfoActivity.getSelectedProvince(activity));
			EditUserinfoActivity.saveUserInfo(activity, "userHome", EditUserinfoActivity.getSelectedProvince(activity));
			EditUserinfoActivity.showCityPopup(activity);
		} else {
			EditUserinfoActivity.loadAreas(activity, 2, Integer.parseInt(city.getPcode()));
			// Refreshes the city grid after the loadAreas call for this province.
			EditUserinfoActivity.getCityAdapter(activity).notifyDataSetChanged();
		}
	}
	
}
