package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出菜单选项选择监听
 */
public interface ItemSelectListener {

	public void onItemSelect(AdapterView<?> parent, View view, int position, long id);

}
