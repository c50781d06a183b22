/*
 * Handles a pick in CommercialDataModificationActivity's city dialog. For type 1 or 2 it looks the
 * chosen name up in cities and opens the next region dialog with that city's pcode. Any other type
 * stores the name as the city and shows province plus city in the region view.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import net.peltavel.activity.CommercialDataModificationActivity;
import net.peltavel.entity.HuakeCity;

public class CommercialCityClickListener implements DialogInterface.OnClickListener {
	
	final CommercialDataModificationActivity activity;
	
	private List<HuakeCity> cities;
	private int type;
	public CommercialCityClickListener(CommercialDataModificationActivity activity, int type, List cities){
        this.activity=activity;
		this.type = type;
		this.cities = cities;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the activity's city-name array, so that array must list items in the
		// dialog's order.
		String name = CommercialDataModificationActivity.getCityNames(activity)[which];
		if(type != 1 && type != 2){
			CommercialDataModificationActivity.setCityName(activity, name);
			CommercialDataModificationActivity.getRegionView(activity).setText(CommercialDataModificationActivity.getProvinceName(activity)+CommercialDataModificationActivity.getCityName(activity));
		}else{
			// Every matching name opens a dialog, so duplicate names in cities would open several.
			for(int i=0; i<cities.size(); i++){
				if(name.equals(cities.get(i).getName())){
					CommercialDataModificationActivity.openRegionDialog(activity, type, name, cities.get(i).getPcode());
				}
			}
		}
	}
	
}
