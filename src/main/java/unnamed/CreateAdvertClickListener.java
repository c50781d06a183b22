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
		// Both date buttons fill views of the current picker dialog, so it must be non-null when
		// they are tapped.
		switch(v.getId()){

		case R.id.start_date_picker:
			activity.pickDate(CreateAdvertActivity.getPickerDialog(activity).startDateView);
			break;

		case R.id.end_date_picker:
			activity.pickDate(CreateAdvertActivity.getPickerDialog(activity).endDateView);
			break;

		case R.id.advert_cancel:
			CreateAdvertActivity.getPickerDialog(activity).dismiss();
			CreateAdvertActivity.setPickerDialog(activity, (DateFilter) null);
			break;

		// OK validates the dates before the dialog is dismissed and dropped; cancel only dismisses
		// and drops it.
		case R.id.advert_ok:
			activity.validateDates();
			CreateAdvertActivity.getPickerDialog(activity).dismiss();
			CreateAdvertActivity.setPickerDialog(activity, (DateFilter) null);
			break;
		}
		
	}
}
