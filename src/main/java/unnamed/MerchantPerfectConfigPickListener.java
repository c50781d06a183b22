package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.MerchantDataPerfectActivity;
import net.peltavel.entity.HuaKeConfigure;

/**
 * Dialog list listener for MerchantDataPerfectActivity that shows the picked name, stores the
 * picked configuration's id and closes the dialog.
 */
public class MerchantPerfectConfigPickListener implements DialogInterface.OnClickListener {
	MerchantDataPerfectActivity activity;
	String[] names;

	public MerchantPerfectConfigPickListener(MerchantDataPerfectActivity activity,
			String[] names) {
		super();
		this.activity = activity;
		this.names = names;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes both names and the activity's config list, so the two must have the same
		// order and length.
		MerchantDataPerfectActivity.getConfigText(activity).setText(names[which]);
		MerchantDataPerfectActivity.setConfigId(activity,MerchantDataPerfectActivity.getConfigs(activity).get(which).getConfigureId().intValue());
		dialog.cancel();
	}
}
