/*
 * Handles a pick in CreateAdvertActivity's city dialog. For type 1 or 2 it finds the chosen name
 * in cities and requests the next region dialog with its pcode. Other types store the name as the
 * selected city and show province plus city in the city view.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import net.peltavel.activity.CreateAdvertActivity;
import net.peltavel.entity.HuakeCity;

public class CreateAdvertCityClickListener implements DialogInterface.OnClickListener {

	final CreateAdvertActivity activity;
	private List<HuakeCity> cities;
	private int type;

	public CreateAdvertCityClickListener(CreateAdvertActivity activity, int type, List cities) {
        this.activity=activity;
		this.type = type;
		this.cities = cities;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the activity's city-name array, so it must match the dialog's item order.
		String name = CreateAdvertActivity.getCityNames(activity)[which];
		if(type != 1 && type != 2){
			// The chosen city name itself is what this setter stores.
			CreateAdvertActivity.setSelectedCityCode(activity, name);
			CreateAdvertActivity.getCityView(activity).setText(CreateAdvertActivity.getSelectedProvince(activity)+CreateAdvertActivity.getSelectedCityCode(activity));
		}else{
			for(int i=0; i<cities.size(); i++){
				if(name.equals(cities.get(i).getName())){
					CreateAdvertActivity.requestRegionDialog(activity, type, name, cities.get(i).getPcode());
				}
			}
		}
		
	}
	
}
