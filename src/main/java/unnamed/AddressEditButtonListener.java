/*
 * Handles the two buttons in the address edit screen's city dialog: one only closes the dialog,
 * the other first applies the picked district and then closes it.
 */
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
			// Closes the dialog without calling updateDistrict, so the shown district stays as it
			// was.
			case R.id.editSelectCity: {
				AddressEditActivity.getCityDialog(activity).dismiss();
				break;
			}
			case R.id.editSelectLocation: {
				// The confirm button takes the picked district, then closes the city dialog.
				activity.updateDistrict();
				AddressEditActivity.getCityDialog(activity).dismiss();
				break;
			}
			// Clicks from any other view do nothing.
			default: {
				break;
			}
		}
	}

}
