package unnamed;

import android.view.View;

import net.peltavel.activity.MyScoresActivity;

public class MyScoresClickListener implements View.OnClickListener {

	final MyScoresActivity activity;

	public MyScoresClickListener(MyScoresActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362580:
			// Here the filter dialog is dismissed, but its reference is kept.
			MyScoresActivity.getDateDialog(activity).dismiss();
			break;
		case 2131362579:
			// validateDates is the only step here; this listener does not dismiss the dialog for
			// this id.
			activity.validateDates();
			break;
		case 2131362575:
			activity.pickDate(MyScoresActivity.getDateDialog(activity).startDateView);
			break;
		case 2131362577:
			activity.pickDate(MyScoresActivity.getDateDialog(activity).endDateView);
			break;
		}
	}

}
