/*
 * Shows a sign-in result or rules dialog built from its own layout, with an icon, title, message
 * and two buttons looked up in onCreate. Those views exist only after onCreate, so the dialog must
 * be shown before setStyle, setTitle, setMessage, setConfirmButton or hideCancelButton is called.
 * The cancel button dismisses from the start. The confirm button dismisses only after
 * setConfirmButton wires it. Both route through onClick, which ignores which view was tapped.
 */
package unnamed;

import net.peltavel.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 签到提示框：签到结果、签到规则等
 */
public class SignDialog extends Dialog implements View.OnClickListener {

	private ImageView iconView;
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;

	public SignDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_sign);
		iconView = (ImageView) findViewById(R.id.sign_dialog_icon);
		titleView = (TextView) findViewById(R.id.sign_dialog_title);
		messageView = (TextView) findViewById(R.id.sign_dialog_message);
		confirmButton = (Button) findViewById(R.id.sign_dialog_confirm);
		cancelButton = (Button) findViewById(R.id.sign_dialog_cancel);
		// Only cancel is wired here; confirm has no listener until setConfirmButton runs.
		cancelButton.setOnClickListener(this);
	}

	/**
	 * 样式：1 显示签到图标
	 */
	public void setStyle(int style) {
		// Any style other than 1, including 0, hides the icon as GONE, so it also gives up its
		// layout space.
		iconView.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		// Setting a title also forces the title view visible, and nothing here hides it again.
		titleView.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * 显示确定按钮，点击关闭对话框
	 */
	public void setConfirmButton() {
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 只留确定按钮
	 */
	public void hideCancelButton() {
		cancelButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
