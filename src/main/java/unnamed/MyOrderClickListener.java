/*
 * Routes clicks in the order filter dialog: cancel dismisses it, confirm calls applyFilter, and
 * each date field opens a picker for its own text view. No branch clears the dialog reference.
 */
package unnamed;

import android.view.View;

import net.peltavel.R;
import net.peltavel.activity.MyOrderActivity;

public class MyOrderClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	public MyOrderClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_cancel:
			MyOrderActivity.getFilterDialog(activity).dismiss();
			break;
		case R.id.filter_confirm:
			activity.applyFilter();
			break;
		case R.id.filter_start_date:
			activity.showDatePicker(MyOrderActivity.getFilterDialog(activity).startDateView);
			break;
		case R.id.filter_end_date:
			activity.showDatePicker(MyOrderActivity.getFilterDialog(activity).endDateView);
			break;
		}
	}

}
