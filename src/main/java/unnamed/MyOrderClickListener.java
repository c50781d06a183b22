package unnamed;

import android.view.View;

import net.peltavel.activity.MyOrderActivity;

public class MyOrderClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	public MyOrderClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362580:
			// Here the filter dialog is dismissed, but its reference is kept.
			MyOrderActivity.getFilterDialog(activity).dismiss();
			break;
		case 2131362579:
			// applyFilter is the only step here; this listener does not dismiss the dialog for
			// this id.
			activity.applyFilter();
			break;
		case 2131362575:
			activity.showDatePicker(MyOrderActivity.getFilterDialog(activity).startDateView);
			break;
		case 2131362577:
			activity.showDatePicker(MyOrderActivity.getFilterDialog(activity).endDateView);
			break;
		}
	}

}
