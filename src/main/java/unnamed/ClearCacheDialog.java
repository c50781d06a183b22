/*
 * Untitled dialog that shows the message passed to its constructor in the layout's text view, set
 * when the dialog is created.
 */
package unnamed;

import net.peltavel.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * 清除缓存后的提示框，只显示一行提示文字，由调用者定时关闭
 */
public class ClearCacheDialog extends Dialog {

	private String message;

	public ClearCacheDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_clear_data);
		((TextView) findViewById(R.id.clear_data_message)).setText(message);
	}
}
