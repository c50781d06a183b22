/*
 * Routes clicks in the treasure detail date dialog: cancel dismisses it and clears the activity's
 * reference, confirm runs validateDates and then does the same, and each date field opens a picker
 * for its text view.
 */
package unnamed;

import android.view.View;

import net.peltavel.R;
import net.peltavel.activity.MyTreasureDetailsActivity;

public class MyTreasureDetailsClickListener implements View.OnClickListener {

	final MyTreasureDetailsActivity activity;

	public MyTreasureDetailsClickListener(MyTreasureDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_cancel:
			MyTreasureDetailsActivity.getDateDialog(activity).dismiss();
			MyTreasureDetailsActivity.setDateDialog(activity, null);
			break;
		case R.id.filter_confirm:
			// validateDates' result is not checked; the dialog is dismissed and cleared right
			// after it returns.
			activity.validateDates();
			MyTreasureDetailsActivity.getDateDialog(activity).dismiss();
			MyTreasureDetailsActivity.setDateDialog(activity, null);
			break;
		case R.id.filter_start_date:
			activity.pickDate(MyTreasureDetailsActivity.getDateDialog(activity).startDateView);
			break;
		case R.id.filter_end_date:
			activity.pickDate(MyTreasureDetailsActivity.getDateDialog(activity).endDateView);
			break;
		}
	}

}
