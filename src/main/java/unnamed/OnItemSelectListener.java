/*
 * Same signature as AdapterView's item-selected callback: parent, row view, position and row id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * item选项被选中事件监听接口。
 * 
 */
public interface OnItemSelectListener {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}
