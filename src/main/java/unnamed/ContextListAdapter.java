/*
 * List adapter showing one title row per info item. Rows are recycled, and the title TextView is
 * stored as each row's tag, so findViewById runs only when a row is inflated. addItems appends to
 * the very list passed to the constructor, so the caller's list grows too, and then refreshes the
 * view.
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

import net.peltavel.entity.HuaKeCmsInfo;

/**
 * 更新内容列表，每行显示一条资讯的标题
 */
public class ContextListAdapter extends BaseAdapter {

	private List<HuaKeCmsInfo> items;
	private LayoutInflater inflater;

	public ContextListAdapter(Context context, List<HuaKeCmsInfo> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view tag holds the title TextView itself.
		TextView titleView;
		if (convertView == null) {
			// Inflating with a null parent means the row layout's root layout params are not
			// applied.
			convertView = inflater.inflate(R.layout.adapter_updatecontext, null);
			titleView = (TextView) convertView.findViewById(R.id.context_title);
			convertView.setTag(titleView);
		} else {
			titleView = (TextView) convertView.getTag();
		}
		titleView.setText(items.get(position).getInfoTitle());
		return convertView;
	}

	//数据合并
	public void addItems(List<HuaKeCmsInfo> list) {
		// Mutates the list given at construction rather than a copy, then notifies so the ListView
		// redraws.
		items.addAll(list);
		notifyDataSetChanged();
	}
}
