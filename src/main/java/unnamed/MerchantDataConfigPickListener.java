/*
 * Dialog list listener for MerchantDataModificationActivity that shows the picked name, stores the
 * picked configuration's id and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.MerchantDataModificationActivity;
import net.peltavel.entity.HuaKeConfigure;

public class MerchantDataConfigPickListener implements DialogInterface.OnClickListener {
	MerchantDataModificationActivity activity;
	String[] names;

	public MerchantDataConfigPickListener(MerchantDataModificationActivity activity,
			String[] names) {
		super();
		this.activity = activity;
		this.names = names;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes both names and the activity's config list, so the two must have the same
		// order and length.
		MerchantDataModificationActivity.getConfigText(activity).setText(names[which]);
		MerchantDataModificationActivity.setConfigId(activity,MerchantDataModificationActivity.getConfigs(activity).get(which).getConfigureId().intValue());
		dialog.cancel();
	}
}
