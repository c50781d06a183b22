/*
 * Routes clicks in the score date dialog: cancel only dismisses it, confirm goes to validateDates,
 * and each date field opens a picker for its own text view. The dialog reference stays set in
 * every branch.
 */
package unnamed;

import android.view.View;

import net.peltavel.R;
import net.peltavel.activity.MyScoresActivity;

public class MyScoresClickListener implements View.OnClickListener {

	final MyScoresActivity activity;

	public MyScoresClickListener(MyScoresActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_cancel:
			MyScoresActivity.getDateDialog(activity).dismiss();
			break;
		case R.id.filter_confirm:
			// validateDates closes the dialog itself, and only for a valid range.
			activity.validateDates();
			break;
		case R.id.filter_start_date:
			activity.pickDate(MyScoresActivity.getDateDialog(activity).startDateView);
			break;
		case R.id.filter_end_date:
			activity.pickDate(MyScoresActivity.getDateDialog(activity).endDateView);
			break;
		}
	}

}
