/*
 * Writes the date chosen in a DatePickerDialog into one TextView as year-month-day text.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import net.peltavel.activity.CreateAdvertActivity;

public class AdvertDateSetListener implements DatePickerDialog.OnDateSetListener {

	final CreateAdvertActivity activity;
	
	final TextView dateView;
	public AdvertDateSetListener(CreateAdvertActivity activity, TextView dateview){
        this.activity=activity;
		this.dateView = dateview;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months count from 0, so month is pre-incremented: month 0 and day 5 give the
		// year followed by "-1-5", with no zero padding.
		dateView.setText(year+"-"+(++month)+"-"+day);
	}
	
}
