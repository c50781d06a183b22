/*
 * Handles a click on a selected-place view. Its tag is an index into selectedPlaces, whose "id"
 * starts a ProvinceConfigureTask that fetches that province's cities. The province with the same
 * id is then highlighted in the province adapter.
 */
package unnamed;

import android.view.View;

import java.util.Map;

import net.peltavel.activity.EditPlaceActivity;
import net.peltavel.entity.HuaKeConfigure;

/**
 * 省份选择时的监听器
 */
public class ProvinceClickListener implements View.OnClickListener {
	final EditPlaceActivity activity;
	
	public ProvinceClickListener(EditPlaceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be an Integer index; any other type fails the cast.
		int position = (Integer) v.getTag();
		
		// The request starts before the highlight checks, so it runs even with no adapter yet.
		// Integer.valueOf throws if the id string is not numeric.
		new ProvinceConfigureTask(activity,EditPlaceActivity.getHandler(activity), Integer.valueOf((String) ((Map) EditPlaceActivity.getSelectedPlaces(activity).get(position)).get("id")))
				.execute("http://www.app-server.example/huaKeConfigureAction/getCityByProvince.do");
		if (EditPlaceActivity.getSelectedPlaces(activity).size() != 0&&EditPlaceActivity.getProvinceAdapter(activity)!=null) {
			
			for(int i=0;i<EditPlaceActivity.getProvinces(activity).size();i++){
				// Ids are compared as strings; e.g. place id "12" matches the province whose
				// configureId prints as "12".
				if(((String) ((Map) EditPlaceActivity.getSelectedPlaces(activity).get(position)).get("id")).toString().equals(((HuaKeConfigure) EditPlaceActivity.getProvinces(activity).get(i)).getConfigureId().toString())){
					EditPlaceActivity.getProvinceAdapter(activity).setSelectedPosition(i);
					EditPlaceActivity.getProvinceAdapter(activity).notifyDataSetInvalidated();
					EditPlaceActivity.getProvinceAdapter(activity).notifyDataSetChanged();
				}
			}
			
		}
	}
}
