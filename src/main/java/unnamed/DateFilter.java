/*
 * Untitled dialog with start and end date labels and confirm and cancel buttons. The calling
 * screen attaches their handlers after show(). The type given at construction only picks the
 * title. Both dates start as today and go back to today on reset(), which also dismisses the
 * dialog.
 */
package unnamed;

import net.peltavel.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 日期筛选对话框：选择开始日期和结束日期。
 * 点击日期、确定、取消的处理由调用的界面设置。
 */
public class DateFilter extends Dialog {

	/** 1 按日期查询，2 选择广告投放时间 */
	private int type;

	/**
	 * These views are null until onCreate runs on the first show().
	 */
	public TextView startDateView;
	public TextView endDateView;
	public Button confirmButton;
	public Button cancelButton;

	public DateFilter(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_datepicker);
		TextView titleView = (TextView) findViewById(R.id.filter_title);
		startDateView = (TextView) findViewById(R.id.filter_start_date);
		endDateView = (TextView) findViewById(R.id.filter_end_date);
		confirmButton = (Button) findViewById(R.id.filter_confirm);
		cancelButton = (Button) findViewById(R.id.filter_cancel);
		// Any type other than 2 gets the query title.
		if (type == 2) {
			titleView.setText("选择投放时间");
		} else {
			titleView.setText("按日期查询");
		}
		showToday();
	}

	/**
	 * 查询完成后复位：日期恢复为今天并关闭对话框
	 */
	public void reset() {
		showToday();
		dismiss();
	}

	/** 两个日期都显示今天，格式与日期选择器写入的一致，如 2015-3-8 */
	private void showToday() {
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence the +1. Neither month nor day is zero-padded.
		String today = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
				+ cal.get(Calendar.DAY_OF_MONTH);
		startDateView.setText(today);
		endDateView.setText(today);
	}
}
