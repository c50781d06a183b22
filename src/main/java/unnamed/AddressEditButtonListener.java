package unnamed;

import net.peltavel.R;
import android.view.View;

import net.peltavel.activity.AddressEditActivity;

public class AddressEditButtonListener implements View.OnClickListener {

	final AddressEditActivity activity;
	
	public AddressEditButtonListener(AddressEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.editSelectCity: {
				AddressEditActivity.getCityDialog(activity).show();
				break;
			}
			case R.id.editSelectLocation: {
				// The location button refreshes the district data, then opens the same city dialog
				// as the city button.
				activity.updateDistrict();
				AddressEditActivity.getCityDialog(activity).show();
				break;
			}
			default: {
				break;
			}
		}
	}

}
