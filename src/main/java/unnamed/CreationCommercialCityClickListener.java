/*
 * Handles a pick in CreationCommercialActivity's city dialog. For type 1 or 2 it finds the chosen
 * name in cities and shows the next region picker with its pcode. Other types store the name as
 * the city and show province plus city in the city view.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import net.peltavel.activity.CreationCommercialActivity;
import net.peltavel.entity.HuakeCity;

public class CreationCommercialCityClickListener implements DialogInterface.OnClickListener {

	final CreationCommercialActivity activity;
	
	private List<HuakeCity> cities;
	private int type;
	public CreationCommercialCityClickListener(CreationCommercialActivity activity, int type, List cities){
        this.activity=activity;
		this.type = type;
		this.cities = cities;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the activity's city-name array, so that array must follow the dialog's
		// item order.
		String name = CreationCommercialActivity.getCityNames(activity)[which];
		if(type != 1 && type != 2){
			CreationCommercialActivity.setCityCode(activity, name);
			CreationCommercialActivity.getCityView(activity).setText(CreationCommercialActivity.getProvinceName(activity)+CreationCommercialActivity.getCityCode(activity));
		}else{
			// Each entry whose name matches triggers a picker, so duplicate names would open more
			// than one.
			for(int i=0; i<cities.size(); i++){
				if(name.equals(cities.get(i).getName())){
					CreationCommercialActivity.showRegionPickerFor(activity, type, name, cities.get(i).getPcode());
				}
			}
		}
	}
	
}
