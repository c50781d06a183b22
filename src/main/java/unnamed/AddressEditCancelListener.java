/*
 * Dialog button listener that cancels its own dialog and does nothing else; the stored activity is
 * not used by the click.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.AddressEditActivity;

public class AddressEditCancelListener implements DialogInterface.OnClickListener {

	final AddressEditActivity activity;
	
	public AddressEditCancelListener(AddressEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses cancel rather than dismiss, so any cancel listener set on the dialog also runs.
		dialog.cancel();
	}

}
