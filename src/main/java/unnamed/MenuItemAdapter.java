/*
 * Shows menu entries as icon-and-name rows and reuses row views through an ImageViewHolder kept as
 * the view tag. getCount and getItem read straight from the list given at construction, and
 * getItemId returns the position itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.MenuItem;

public class MenuItemAdapter extends BaseAdapter {

	private List<MenuItem> items;
	private LayoutInflater inflater;
	private Context context;
	
	public MenuItemAdapter(Context context, List<MenuItem> items){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		// Only the icon view is cached in the holder; the name view is looked up again on every
		// call.
		if (convertView==null) {
			holder = new ImageViewHolder();
			convertView = inflater.inflate(R.layout.menu_image_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// The icon comes from each item's resource id, so every MenuItem must carry a valid
		// drawable id.
		holder.image.setImageResource(items.get(position).getIconResId());
		((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).getName());
		return convertView;
	}
}
