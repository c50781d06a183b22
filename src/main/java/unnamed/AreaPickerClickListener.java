/*
 * Handles a pick in the area dialog: the chosen entry comes from the activity's current item names
 * and is written to the region view after the province and city, joined by hyphens.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.StoreJoinActivity;

public class AreaPickerClickListener implements DialogInterface.OnClickListener {

	final StoreJoinActivity activity;

	public AreaPickerClickListener(StoreJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = StoreJoinActivity.getItemNames(activity)[which];
		// For example, province "A", city "B" and pick "C" give the text "A-B-C".
		StoreJoinActivity.getRegionView(activity).setText(
				StoreJoinActivity.getSelectedProvince(activity) + "-"
						+ StoreJoinActivity.getSelectedCity(activity)
						+ "-" + name);

	}
}
