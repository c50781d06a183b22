package unnamed;

import android.view.View;

import net.peltavel.activity.MyTreasureDetailsActivity;

public class MyTreasureDetailsClickListener implements View.OnClickListener {

	final MyTreasureDetailsActivity activity;

	public MyTreasureDetailsClickListener(MyTreasureDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362580:
			// Dismiss uses the reference before it is cleared to null, which would leave nothing
			// to dismiss.
			MyTreasureDetailsActivity.getDateDialog(activity).dismiss();
			MyTreasureDetailsActivity.setDateDialog(activity, null);
			break;
		case 2131362579:
			// The filter is applied while the dialog is still set, and only then is it dismissed
			// and cleared.
			activity.validateDates();
			MyTreasureDetailsActivity.getDateDialog(activity).dismiss();
			MyTreasureDetailsActivity.setDateDialog(activity, null);
			break;
		case 2131362575:
			activity.pickDate(MyTreasureDetailsActivity.getDateDialog(activity).startDateView);
			break;
		case 2131362577:
			activity.pickDate(MyTreasureDetailsActivity.getDateDialog(activity).endDateView);
			break;
		}
	}

}
