/*
 * Dialog button listener for MerchantDataModificationActivity that only cancels the dialog; the
 * stored activity is not used by the click.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.MerchantDataModificationActivity;

public class MerchantDataCancelListener implements DialogInterface.OnClickListener {
	MerchantDataModificationActivity activity;

	public MerchantDataCancelListener(MerchantDataModificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
