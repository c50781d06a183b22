/*
 * Backs a list of text rows, each a TextView from choose_item. A row shows either a String item or
 * a Map's "name" with its "src" drawable as a left icon. Each row carries its position in its tag.
 * onClick reads that position, stores it as the selection and redraws, so only that row uses the
 * selected background, then tells the ItemClickListener. setTextSize and setSelectedPosition take
 * effect only on the next redraw, since neither notifies.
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
import java.util.Map;

/**
 * Text list of ConfigSelectView. Items are Strings, or Maps holding "name" and the icon "src".
 * Tapping a row selects it and tells the ItemClickListener.
 */
public class WheelTextAdapter extends BaseAdapter implements View.OnClickListener {

	private List<?> items;
	private LayoutInflater inflater;
	/** 选中行的背景 */
	private int selectedBackground;
	/** 其他行的背景 */
	private int normalBackground;
	private float textSize;
	/**
	 * -1 selects no row, so every row starts with the normal background.
	 */
	private int selectedPosition = -1;
	private ItemClickListener listener;

	public WheelTextAdapter(Context context, List<?> items, int selectedBackground, int normalBackground) {
		this.items = items;
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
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
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = (TextView) inflater.inflate(R.layout.choose_item, parent, false);
			// The listener is set once on newly inflated rows; recycled rows keep it.
			textView.setOnClickListener(this);
		}
		Object item = items.get(position);
		if (item instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) item;
			textView.setText((String) map.get("name"));
			// A Map item must hold a String under "name" and an Integer under "src"; the latter is
			// a drawable resource id placed left of the text.
			textView.setCompoundDrawablesWithIntrinsicBounds((Integer) map.get("src"), 0, 0, 0);
		} else {
			// Items that are not Maps must be Strings, or this cast throws.
			textView.setText((String) item);
		}
		// 0, the default, keeps the layout's size; a positive value is applied in sp.
		if (textSize > 0) {
			textView.setTextSize(textSize);
		}
		textView.setBackgroundResource(position == selectedPosition ? selectedBackground : normalBackground);
		// The row's position travels in its tag to onClick.
		textView.setTag(position);
		return textView;
	}

	@Override
	public void onClick(View view) {
		// The tag is rewritten on every bind, so a recycled row reports its current position, not
		// the one it was inflated for.
		int position = (Integer) view.getTag();
		selectedPosition = position;
		notifyDataSetChanged();
		if (listener != null) {
			listener.onItemClick(view, position);
		}
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void clear() {
		// Empties the caller's own list, since the constructor keeps that reference.
		// selectedPosition is left as it was.
		items.clear();
		notifyDataSetChanged();
	}
}
