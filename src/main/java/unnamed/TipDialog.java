/*
 * Shows a title-and-message dialog whose confirm and cancel buttons both dismiss through onClick.
 * setTitle and setMessage write to views found in onCreate, so the dialog must be shown first.
 * setMode only stores the mode, and applyMode must be called afterwards, once the views exist, to
 * show or hide cancel.
 */
package unnamed;

import net.peltavel.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 提示框（提现提示、版本信息）。两个按钮都关闭对话框。
 */
public class TipDialog extends Dialog implements View.OnClickListener {

	/** 1 只显示确定按钮 */
	private int mode;

	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;

	public TipDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_update_apk);
		titleView = (TextView) findViewById(R.id.tip_title);
		messageView = (TextView) findViewById(R.id.tip_message);
		confirmButton = (Button) findViewById(R.id.tip_confirm);
		cancelButton = (Button) findViewById(R.id.tip_cancel);
		// Both buttons are wired here, so either one closes the dialog without further setup.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 按模式显示按钮
	 */
	public void applyMode() {
		// Mode 1 hides cancel. Any other value, including the default 0, shows it, so applyMode
		// also undoes an earlier mode 1.
		cancelButton.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
