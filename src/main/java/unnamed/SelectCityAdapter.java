/*
 * Shows city configuration entries by name, one per row. The list is kept by reference, so later
 * changes to it appear only after notifyDataSetChanged.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.HuaKeConfigure;

/**
 * 城市列表，每行显示一个城市名称
 */
public class SelectCityAdapter extends BaseAdapter {

	private List<HuaKeConfigure> cities;
	private LayoutInflater inflater;

	public SelectCityAdapter(Context context, List<HuaKeConfigure> cities) {
		// cities must be non-null, because getCount reads its size directly.
		this.cities = cities;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view tag holds the name TextView itself.
		TextView nameView;
		if (convertView == null) {
			// Only a new row inflates the layout and looks up the label; a recycled row skips
			// findViewById.
			convertView = inflater.inflate(R.layout.string_list_item, null);
			nameView = (TextView) convertView.findViewById(R.id.region_label);
			convertView.setTag(nameView);
		} else {
			nameView = (TextView) convertView.getTag();
		}
		nameView.setText(cities.get(position).getConfigureName());
		return convertView;
	}
}
