/*
 * Binds goods attributes to rows of the goods info screen, with one name and value per row.
 * Whichever of name or value is blank is hidden, together with the divider between them. Rows are
 * inflated once and recycled through a holder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltavel.R;
import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.entity.HuakeGoodsAttribute;

public class GoodsAttributeAdapter extends ArrayAdapter<HuakeGoodsAttribute> {
	final GoodsInfoActivty activity;
	private LayoutInflater inflater;

	public GoodsAttributeAdapter(GoodsInfoActivty goodsInfoActivity, Context context, List list) {
		super(context, 0, list);
		activity = goodsInfoActivity;
		inflater = LayoutInflater.from(context);
	}


	public View getView(int position, View view, ViewGroup viewGroup) {
		AttributeViewHolder holder;
		// A new row gets a holder in its tag; a recycled row reuses the holder set when it was
		// inflated.
		if(view == null) {
			view = inflater.inflate(R.layout.goodsinformationview_attr_item, null);
			holder = new AttributeViewHolder(activity);
			view.setTag(holder);
		} else {
			holder = (AttributeViewHolder)view.getTag();
		}
		holder.nameView = (TextView)view.findViewById(R.id.attr_name);
		holder.valueView = (TextView)view.findViewById(R.id.attr_value);
		holder.dividerView = (TextView)view.findViewById(R.id.attr_divider);
		// Recycled rows may have been hidden for an earlier item
		holder.nameView.setVisibility(View.VISIBLE);
		holder.valueView.setVisibility(View.VISIBLE);
		holder.dividerView.setVisibility(View.VISIBLE);
		HuakeGoodsAttribute huakeGoodsAttribute = getItem(position);
		// A name that is null or only whitespace hides the name and the divider. For example, name
		// "  " with value "Red" shows only "Red".
		if(huakeGoodsAttribute.getAttributeName() == null || "".equals(huakeGoodsAttribute.getAttributeName().trim())) {
			holder.nameView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}
		// The same rule applies to the value: a blank value hides the value view and the divider,
		// leaving the name alone.
		if(huakeGoodsAttribute.getAttributeValue() == null || "".equals(huakeGoodsAttribute.getAttributeValue().trim())) {
			holder.valueView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}
		holder.nameView.setText(huakeGoodsAttribute.getAttributeName());
		holder.valueView.setText(huakeGoodsAttribute.getAttributeValue());
		return view;
	}
}
