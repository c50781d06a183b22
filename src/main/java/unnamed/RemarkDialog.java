/*
 * Title-and-content dialog whose views exist only after onCreate, which Dialog runs on the first
 * show. For that reason setContent and any click handlers on the public buttons must come after
 * show().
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
 * 标题加内容的提示框（如订单备注、温馨提示）。
 * singleButton 为 true 时只显示确定按钮；按钮的点击处理由调用者设置。
 */
public class RemarkDialog extends Dialog {

	private boolean singleButton;

	private TextView titleView;
	private TextView contentView;
	public Button confirmButton;
	public Button cancelButton;

	public RemarkDialog(Context context, boolean singleButton) {
		super(context);
		this.singleButton = singleButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_remark);
		titleView = (TextView) findViewById(R.id.remark_title);
		contentView = (TextView) findViewById(R.id.remark_content);
		confirmButton = (Button) findViewById(R.id.remark_confirm);
		cancelButton = (Button) findViewById(R.id.remark_cancel);
		// GONE takes the cancel button out of the layout instead of leaving a blank gap.
		if (singleButton) {
			cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题和内容
	 */
	public void setContent(String title, String content) {
		titleView.setText(title);
		contentView.setText(content);
	}

	/**
	 * 关闭对话框
	 */
	public void close() {
		dismiss();
	}
}
