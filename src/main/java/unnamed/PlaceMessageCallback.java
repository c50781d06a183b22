package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.EditPlaceActivity;
import net.peltavel.entity.HuaKeConfigure;

/**
 * what 1 is the city list and 2 the province list. Returning false lets the Handler's own
 * handleMessage run as well.
 */
public class PlaceMessageCallback implements Handler.Callback {
	final EditPlaceActivity activity;
	public PlaceMessageCallback(EditPlaceActivity activity){
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 城市列表
		
			EditPlaceActivity.setCities(activity, (List<HuaKeConfigure>) msg.obj);
			
			if (EditPlaceActivity.getCities(activity).size() > 0) {
				// 一旦有同名项即停止合并
				outer:
				for (HuaKeConfigure hkconfigure : (List<HuaKeConfigure>) EditPlaceActivity.getConfigures(activity)) {
					// The configures are walked in order. A configure whose name is not in cities
					// appends all configures, and the first name found stops the merge. With
					// configures [A,B] and cities [C], A appends A and B, then B finds itself and
					// the loop stops.
					for (int i = 0; i < EditPlaceActivity.getCities(activity).size(); i++) {
						if (hkconfigure.getConfigureName().toString().equals(((HuaKeConfigure) EditPlaceActivity.getCities(activity).get(i)).getConfigureName().toString())) {
							break outer;
						}
					}
					EditPlaceActivity.getCities(activity).addAll(EditPlaceActivity.getConfigures(activity));
				}
			}else{
				EditPlaceActivity.getCities(activity).addAll(EditPlaceActivity.getConfigures(activity));
			}

			// Marks configures named in placeNames as chosen. The grid is built from configures,
			// not from cities.
			for (String placeName : (List<String>) EditPlaceActivity.getPlaceNames(activity)) {
				for (HuaKeConfigure city : (List<HuaKeConfigure>) EditPlaceActivity.getConfigures(activity)) {
					if (placeName.equals(city.getConfigureName())) {
						city.setChoosed(true);
						break;
					}
				}
			}
			EditPlaceActivity.setCityAdapter(activity, new ConfigureAdapter(activity, EditPlaceActivity.getConfigures(activity), true));
			EditPlaceActivity.getCityGrid(activity).setAdapter(EditPlaceActivity.getCityAdapter(activity));
			EditPlaceActivity.getCityAdapter(activity).notifyDataSetChanged();
			break;
		case 2: // 省份列表
			
			EditPlaceActivity.setProvinces(activity, (List<HuaKeConfigure>) msg.obj);
			
			EditPlaceActivity.setProvinceAdapter(activity, new ConfigureAdapter(activity, EditPlaceActivity.getProvinces(activity), false));
			EditPlaceActivity.getProvinceGrid(activity).setAdapter(EditPlaceActivity.getProvinceAdapter(activity));
			break;
		}

		return false;
	}
	
}
