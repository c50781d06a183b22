package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.MerchantDataPerfectActivity;

/**
 * Dialog button listener for MerchantDataPerfectActivity that only cancels the dialog; the stored
 * activity is not used by the click.
 */
public class MerchantPerfectCancelListener implements DialogInterface.OnClickListener {
	MerchantDataPerfectActivity activity;

	public MerchantPerfectCancelListener(MerchantDataPerfectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
