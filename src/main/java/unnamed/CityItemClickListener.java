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

	final EditUserinfoActivity activity;
	public CityItemClickListener(EditUserinfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// 地区选择点击事件
		HuakeCity city = (HuakeCity) EditUserinfoActivity.getCities(activity).get(position);

		// position indexes the activity's cities list, which must match the adapter order.
		EditUserinfoActivity.getCityAdapter(activity).setSelectedPosition(position);
		EditUserinfoActivity.getCityAdapter(activity).notifyDataSetChanged();

		EditUserinfoActivity.selectCity(activity, city.getName());
		// pcode must be an integer string, or Integer.parseInt throws.
		EditUserinfoActivity.loadAreas(activity, 2, Integer.parseInt(city.getPcode()));
		// 编码为40、41、42的城市直接完成选择
		if (EditUserinfoActivity.getCodeValue(activity, city.getPcode()) == 40
				|| EditUserinfoActivity.getCodeValue(activity, city.getPcode()) == 41
				|| EditUserinfoActivity.getCodeValue(activity, city.getPcode()) == 42) {
			// For code values 40, 41 and 42 the city is final: it is shown, saved as "userHome",
			// and selection ends. Other values go on to the district list.
			EditUserinfoActivity.getCityText(activity).setText(EditUserinfoActivity.getCityName(activity));
			EditUserinfoActivity.savePreference(activity, "userHome", EditUserinfoActivity.getCityName(activity));
			EditUserinfoActivity.finishAreaSelection(activity);
		} else {
			EditUserinfoActivity.loadAreas(activity, 2, Integer.parseInt(city.getPcode()));
			EditUserinfoActivity.getDistrictAdapter(activity).notifyDataSetChanged();
		}
	}
	
}
