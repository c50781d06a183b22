/*
 * Reacts to each edit of the dialer fragment's number field. It shows the delete button's parent
 * only while text is present and moves the cursor to the end; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 拨号输入框监听：有号码时显示删除图标（连同其上的文字），光标保持在末尾
 */
public class NumberTextWatcher implements TextWatcher {

	final DialerFragment fragment;

	public NumberTextWatcher(DialerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		((View) fragment.deleteButton.getParent()).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		// Setting the selection to the length keeps the cursor after the last character, including
		// after text is set in code.
		fragment.numberInput.setSelection(s.length());
	}
}
