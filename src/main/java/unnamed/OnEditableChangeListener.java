/*
 * Single callback handed an Editable when its content changes.
 */
package unnamed;

import android.text.Editable;

/**
 * 编辑事件监听接口。
 * 
 */
public interface OnEditableChangeListener {

    public void onEditableChanged(Editable s);
}
