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
		AttributeViewHolder localattributeViewHolder;
		if(view == null) {
			view = inflater.inflate(R.layout.goodsinformationview_attr_item, null);
			localattributeViewHolder = new AttributeViewHolder(activity);
			view.setTag(localattributeViewHolder);
		} else {
			localattributeViewHolder = (AttributeViewHolder)view.getTag();
		}
		localattributeViewHolder.nameView = (TextView)view.findViewById(R.id.attr_name);
		localattributeViewHolder.valueView = (TextView)view.findViewById(R.id.attr_value);
		localattributeViewHolder.dividerView = (TextView)view.findViewById(R.id.attr_divider);
		// Recycled rows may have been hidden for an earlier item
		localattributeViewHolder.nameView.setVisibility(View.VISIBLE);
		localattributeViewHolder.valueView.setVisibility(View.VISIBLE);
		localattributeViewHolder.dividerView.setVisibility(View.VISIBLE);
		HuakeGoodsAttribute huakegoodsattribute = getItem(position);
		if(huakegoodsattribute.getAttributeName() == null || "".equals(huakegoodsattribute.getAttributeName().trim())) {
			localattributeViewHolder.nameView.setVisibility(View.GONE);
			localattributeViewHolder.dividerView.setVisibility(View.GONE);
		}
		if(huakegoodsattribute.getAttributeValue() == null || "".equals(huakegoodsattribute.getAttributeValue().trim())) {
			localattributeViewHolder.valueView.setVisibility(View.GONE);
			localattributeViewHolder.dividerView.setVisibility(View.GONE);
		}
		localattributeViewHolder.nameView.setText(huakegoodsattribute.getAttributeName());
		localattributeViewHolder.valueView.setText(huakegoodsattribute.getAttributeValue());
		return view;
	}
}
