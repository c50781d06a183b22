/*
 * Opens a date dialog at the user's stored birth time and, on a choice, shows and saves the date.
 * show parses initDate with the pattern yyyy年M月d日HH:mm; if parsing fails, the dialog opens at
 * today. onDateSet writes the chosen day with a literal midnight, shows its yyyy-MM-dd part and
 * passes the full string to saveUserInfo under birDateString. show must run first, since it sets
 * dateView.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.peltavel.activity.EditUserinfoActivity;

/**
 * 出生日期选择：选中后以 yyyy-MM-dd 显示在文本框中，以 yyyy-MM-dd 00:00:00 提交保存
 */
public class BirthdayPicker implements DatePickerDialog.OnDateSetListener {

	private EditUserinfoActivity activity;
	/** 初始日期，格式如 2015年3月8日15:15 */
	private String initDate;
	private TextView dateView;

	public BirthdayPicker(EditUserinfoActivity activity, String initDate) {
		this.activity = activity;
		this.initDate = initDate;
	}

	/**
	 * 显示日期选择器，结果写入 dateView
	 */
	public void show(TextView dateView) {
		this.dateView = dateView;
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy年M月d日HH:mm", Locale.getDefault()).parse(initDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// DatePicker's month is 0-based like Calendar's, so it passes through unchanged.
		calendar.set(year, month, day);
		String birthday = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault()).format(calendar.getTime());
		// The first ten characters are exactly the yyyy-MM-dd part.
		dateView.setText(birthday.substring(0, 10));
		EditUserinfoActivity.saveUserInfo(activity, "birDateString", birthday);
	}
}
