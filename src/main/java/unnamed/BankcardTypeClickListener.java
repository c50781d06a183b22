/*
 * Single-choice list listener: the tapped row index picks a bank name from the activity's array
 * and writes it into the bank name view.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.AddBankcardActivity;

public class BankcardTypeClickListener implements DialogInterface.OnClickListener {

	final AddBankcardActivity activity;
	
	public BankcardTypeClickListener(AddBankcardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the row index, so it must stay within the names array; row 2, for example,
		// shows the third name.
		String typeName = AddBankcardActivity.getBankNames(activity)[which];
		AddBankcardActivity.getBankNameView(activity).setText(typeName);
	}

}
