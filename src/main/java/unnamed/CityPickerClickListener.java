/*
 * Handles a pick in the city dialog by matching the chosen name against the city list given at
 * construction, then asking the activity to show the region list for that city's code, passing the
 * stored index.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import net.peltavel.activity.StoreJoinActivity;
import net.peltavel.entity.HuakeCity;

public class CityPickerClickListener implements DialogInterface.OnClickListener {
	final StoreJoinActivity activity;
	private int index;
	private List<HuakeCity> cities;

	public CityPickerClickListener(StoreJoinActivity activity, int index,
			List cities) {
		this.activity = activity;
		this.index = index;
		this.cities = cities;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = StoreJoinActivity.getItemNames(activity)[which];
		// Every city whose name equals the choice triggers the call, so duplicate names open the
		// list once per match; no match does nothing.
		for (int i = 0; i < cities.size(); i++) {
			if (name.equals(cities.get(i).getName())) {
				StoreJoinActivity.showRegionListOf(activity, index, name, cities.get(i)
						.getPcode());
			}
		}
		

	}
}
