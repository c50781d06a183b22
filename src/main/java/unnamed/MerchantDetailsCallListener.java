/*
 * Dialog list listener that calls the phone number in the chosen row and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import net.peltavel.activity.MerchantDetailsActivity;

public class MerchantDetailsCallListener implements DialogInterface.OnClickListener {
	MerchantDetailsActivity activity;
	final List phones;

	public MerchantDetailsCallListener(MerchantDetailsActivity activity, List phones) {
		super();
		this.activity = activity;
		this.phones = phones;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission;
		// which must match the order of the phones list.
		Intent intent = new Intent(Intent.ACTION_CALL,  
                  Uri.parse("tel:"+(String)phones.get(which)));  
		activity.startActivity(intent);
		dialog.cancel();
	}
}
