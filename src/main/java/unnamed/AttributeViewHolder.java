/*
 * Carries the name, value and divider text views of one attribute row, stored as a row view's tag.
 */
package unnamed;

import android.widget.TextView;

import net.peltavel.activity.GoodsInfoActivty;

public class AttributeViewHolder {
	final GoodsInfoActivty activity;
	TextView nameView;
	TextView valueView;
	TextView dividerView;
	AttributeViewHolder(GoodsInfoActivty goodsInfoActivity) {
		super();
		activity = goodsInfoActivity;
	}
}
