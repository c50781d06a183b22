/*
 * Routes clicks in the orders filter dialog: cancel dismisses and drops the dialog, confirm runs
 * applyFilter and then does the same, and the date fields open a picker for their own text view.
 */
package unnamed;

import android.view.View;

import net.peltavel.R;
import net.peltavel.activity.MyOrdersActivity;

public class MyOrdersClickListener implements View.OnClickListener {

	final MyOrdersActivity activity;

	public MyOrdersClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_cancel:
			MyOrdersActivity.getFilterDialog(activity).dismiss();
			MyOrdersActivity.setFilterDialog(activity, null);
			break;
		case R.id.filter_confirm:
			activity.applyFilter();
			// Dismissal comes after applyFilter, so the dialog is still referenced while the
			// filter is applied.
			MyOrdersActivity.getFilterDialog(activity).dismiss();
			MyOrdersActivity.setFilterDialog(activity, null);
			break;
		case R.id.filter_start_date:
			activity.showDatePicker(MyOrdersActivity.getFilterDialog(activity).startDateView);
			break;
		case R.id.filter_end_date:
			activity.showDatePicker(MyOrdersActivity.getFilterDialog(activity).endDateView);
			break;
		}
	}

}
