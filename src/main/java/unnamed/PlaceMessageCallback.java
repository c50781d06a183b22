/*
 * Handler callback for the place editor. A message with what 1 carries the city list: it is stored
 * and merged into configures without duplicate names, items named in placeNames are marked chosen,
 * and a new ConfigureAdapter is set on the city grid. A message with what 2 stores the province
 * list and shows it on the province grid. Returns false so the Handler's own handleMessage still
 * runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.EditPlaceActivity;
import net.peltavel.entity.HuaKeConfigure;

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
			
			if (EditPlaceActivity.getConfigures(activity).size() > 0) {
				// 跳过已有的同名项
				outer:
				for (HuaKeConfigure hkconfigure : (List<HuaKeConfigure>) EditPlaceActivity.getCities(activity)) {
					// The received cities are walked in order. Each one not yet in configures
					// is appended on its own; one already present is skipped.
					for (int i = 0; i < EditPlaceActivity.getConfigures(activity).size(); i++) {
						// Names are compared as strings; e.g. configures [A, B] merged with cities
						// [B, C] gives [A, B, C]. Cities join configures as soon as they are
						// added, so a name repeated within the new list is added only once.
						if (hkconfigure.getConfigureName().toString().equals(((HuaKeConfigure) EditPlaceActivity.getConfigures(activity).get(i)).getConfigureName().toString())) {
							continue outer;
						}
					}
					EditPlaceActivity.getConfigures(activity).add(hkconfigure);
				}
			}else{
				// When configures is empty, every city is added directly with no duplicate check.
				EditPlaceActivity.getConfigures(activity).addAll(EditPlaceActivity.getCities(activity));
			}

			for (String placeName : (List<String>) EditPlaceActivity.getPlaceNames(activity)) {
				for (HuaKeConfigure city : (List<HuaKeConfigure>) EditPlaceActivity.getConfigures(activity)) {
					if (placeName.equals(city.getConfigureName())) {
						city.setChoosed(true);
						// Only the first configure with a matching name is marked.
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
