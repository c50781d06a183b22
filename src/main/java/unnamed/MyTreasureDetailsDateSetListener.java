/*
 * Sets the target text view to year-month-day when a date is chosen. The picker reports months
 * from 0, so 1 is added, and values are not padded: month index 6, day 1 gives the year followed
 * by -7-1.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import net.peltavel.activity.MyTreasureDetailsActivity;

public class MyTreasureDetailsDateSetListener implements DatePickerDialog.OnDateSetListener {

	final MyTreasureDetailsActivity activity;
	final TextView dateView;

	public MyTreasureDetailsDateSetListener(MyTreasureDetailsActivity activity, TextView dateView) {
		this.activity = activity;
		this.dateView = dateView;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		dateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}

}
