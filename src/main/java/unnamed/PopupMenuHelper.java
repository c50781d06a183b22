/*
 * Shows a full-width drop-down list in a popup window. The rows come from the adapter given to
 * setAdapter, which can be set or replaced after construction. Picking a row closes the popup
 * first and then hands the click to the listener from setOnItemSelectListener.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 下拉列表菜单：选中一项后关闭并通知监听者
 */
public class PopupMenuHelper extends PopupWindow implements AdapterView.OnItemClickListener {

	private ListView listView;
	private OnItemSelectListener itemSelectListener;

	public PopupMenuHelper(Context context) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.view_list_popup, null);
		listView = (ListView) contentView.findViewById(R.id.popup_list);
		listView.setOnItemClickListener(this);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 点击外部或返回键关闭
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setAdapter(StringListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.itemSelectListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup is dismissed before the callback, so it is already closed when the listener
		// runs.
		dismiss();
		// With no listener set, a click only closes the popup.
		if (itemSelectListener != null) {
			itemSelectListener.onItemSelected(parent, view, position, id);
		}
	}
}
