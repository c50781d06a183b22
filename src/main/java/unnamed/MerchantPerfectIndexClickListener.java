/*
 * Dialog button listener that passes the index fixed at construction to handleChoice, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.MerchantDataPerfectActivity;

public class MerchantPerfectIndexClickListener implements DialogInterface.OnClickListener {
	MerchantDataPerfectActivity activity;
	int index;

	public MerchantPerfectIndexClickListener(MerchantDataPerfectActivity activity,
			int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handleChoice(index);
	}
}
