/*
 * Dialog button listener that asks the edit activity to delete the address; the pressed button and
 * the dialog argument are not checked.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.AddressEditActivity;

public class AddressEditConfirmListener implements DialogInterface.OnClickListener {

	final AddressEditActivity activity;
	
	public AddressEditConfirmListener(AddressEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteAddress();
	}

}
