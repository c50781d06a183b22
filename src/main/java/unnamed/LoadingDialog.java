/*
 * A ProgressDialog that also accepts its message as a string resource id and offers close as
 * another name for dismiss.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public void setMessage(int resId) {
		setMessage(getContext().getString(resId));
	}

	/**
	 * 关闭对话框
	 */
	public void close() {
		dismiss();
	}
}
