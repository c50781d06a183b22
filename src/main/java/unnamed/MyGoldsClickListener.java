/*
 * Routes clicks in the gold date-query dialog. Cancel and confirm both dismiss it and clear the
 * activity's reference, with confirm running queryByDate first. Each date field opens a picker for
 * its own text view.
 */
package unnamed;

import android.view.View;

import net.peltavel.R;
import net.peltavel.activity.MyGoldsActivity;

public class MyGoldsClickListener implements View.OnClickListener {

	final MyGoldsActivity activity;

	public MyGoldsClickListener(MyGoldsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_cancel:
			MyGoldsActivity.getQueryDialog(activity).dismiss();
			MyGoldsActivity.setQueryDialog(activity, null);
			break;
		case R.id.filter_confirm:
			activity.queryByDate();
			// The dialog is dismissed and dropped only after queryByDate returns.
			MyGoldsActivity.getQueryDialog(activity).dismiss();
			MyGoldsActivity.setQueryDialog(activity, null);
			break;
		case R.id.filter_start_date:
			activity.showDatePicker(MyGoldsActivity.getQueryDialog(activity).startDateView);
			break;
		case R.id.filter_end_date:
			activity.showDatePicker(MyGoldsActivity.getQueryDialog(activity).endDateView);
			break;
		}
	}

}
