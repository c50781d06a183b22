package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.MerchantDataModificationActivity;

/**
 * Calls removeImage with the index fixed at construction, whichever button was pressed.
 */
public class MerchantDataIndexClickListener implements DialogInterface.OnClickListener {
	MerchantDataModificationActivity activity;
	int index;

	public MerchantDataIndexClickListener(MerchantDataModificationActivity activity,
			int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeImage(index);
	}
}
