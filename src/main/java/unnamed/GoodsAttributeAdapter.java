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

	public GoodsAttributeAdapter(GoodsInfoActivty goodsinfoactivity, Context context, List list) {
		super(context, 0, list);
		activity = goodsinfoactivity;
		inflater = LayoutInflater.from(context);
	}


	public View getView(int position, View view, ViewGroup viewgroup) {
		AttributeViewHolder holder;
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
		HuakeGoodsAttribute huakegoodsattribute = getItem(position);
		if(huakegoodsattribute.getAttributeName() == null || "".equals(huakegoodsattribute.getAttributeName().trim())) {
			holder.nameView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}
		if(huakegoodsattribute.getAttributeValue() == null || "".equals(huakegoodsattribute.getAttributeValue().trim())) {
			holder.valueView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}
		holder.nameView.setText(huakegoodsattribute.getAttributeName());
		holder.valueView.setText(huakegoodsattribute.getAttributeValue());
		return view;
	}
}
