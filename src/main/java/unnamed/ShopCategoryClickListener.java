/*
 * Handles taps in the category list: marks the tapped row as selected in the adapter, redraws it,
 * and shows the category name at that position as a toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.peltavel.activity.ShopAcivity;

/**
 * 
 * 列表项单击监听器
 * 
 */
public class ShopCategoryClickListener implements AdapterView.OnItemClickListener {

	final ShopAcivity activity;
	final SelectableStringAdapter adapter;

	public ShopCategoryClickListener(ShopAcivity activity,
			SelectableStringAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
		// The position indexes the activity's category list directly, so that list has to match
		// the adapter's rows.
		String category = (String) ShopAcivity.getCategories(activity).get(position);
		ToastUtil.show(activity, category);
	}
}
