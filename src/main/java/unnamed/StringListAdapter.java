/*
 * Shows a list of strings as one text row each, reusing row views through a StringViewHolder kept
 * as the view tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltavel.R;

public class StringListAdapter extends BaseAdapter {

	private List<String> items;
	private LayoutInflater inflater;
	private Context context;
	
	public StringListAdapter(Context context, List<String> items){
		this.context = context;
		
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
		// Ids are the positions themselves.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StringViewHolder holder;
		// A new row is inflated and its text view cached only when no recycled view is offered;
		// otherwise the cached view just receives new text.
		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = inflater.inflate(R.layout.string_list_item,
					null);
			holder.textView = (TextView) convertView.findViewById(R.id.region_label);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position));

		return convertView;
	}
}
