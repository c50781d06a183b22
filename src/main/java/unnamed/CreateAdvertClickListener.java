/*
 * Click handler for CreateAdvertActivity's date filter dialog: each date field opens a picker
 * bound to its own view, cancel dismisses the dialog, and confirm runs validateDates before
 * dismissing.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;

import net.peltavel.activity.CreateAdvertActivity;

public class CreateAdvertClickListener implements View.OnClickListener {

	final CreateAdvertActivity activity;
    public CreateAdvertClickListener(CreateAdvertActivity activity){
        this.activity=activity;
    }
    @Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.filter_start_date:
			activity.pickDate(CreateAdvertActivity.getPickerDialog(activity).startDateView);
			break;

		case R.id.filter_end_date:
			activity.pickDate(CreateAdvertActivity.getPickerDialog(activity).endDateView);
			break;

		case R.id.filter_cancel:
			CreateAdvertActivity.getPickerDialog(activity).dismiss();
			// Clearing the stored dialog after dismissing means getPickerDialog returns null until
			// a new one is set.
			CreateAdvertActivity.setPickerDialog(activity, (DateFilter) null);
			break;

		case R.id.filter_confirm:
			activity.validateDates();
			CreateAdvertActivity.getPickerDialog(activity).dismiss();
			CreateAdvertActivity.setPickerDialog(activity, (DateFilter) null);
			break;
		}
		
	}
}
