/*
 * Shows a caller-owned list of HongbaoShouRu records as rows of name, date and money. getView
 * first reads the record for the position. It then either inflates a row and caches its three text
 * views in a HongbaoIncomeViewHolder tag, or reuses the tag of a recycled row, before filling the
 * fields.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.HongbaoShouRu;

public class HongbaoShouruAdapter extends ArrayAdapter<List<HongbaoShouRu>> {

	private List<HongbaoShouRu> items;
	private Context context;

	public HongbaoShouruAdapter(Context context, int textViewResourceId,
			List<HongbaoShouRu> items) {
		super(context, textViewResourceId);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The count comes from the items field, not from the ArrayAdapter storage, which the
		// constructor leaves empty.
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HongbaoIncomeViewHolder viewHolder = null;
		HongbaoShouRu itemData = items.get(position);

		if (convertView == null) {
			viewHolder = new HongbaoIncomeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_hongbao_shouru, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.hongbao_name_in);
			viewHolder.date = (TextView) convertView.findViewById(R.id.hongbao_date_in);
			viewHolder.money = (TextView) convertView.findViewById(R.id.hongbao_money_in);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HongbaoIncomeViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(itemData.getName());
		viewHolder.date.setText(itemData.getDate());
		// The 元 unit is joined by string concatenation, so a money value of 12.5 displays as
		// 12.5元.
		viewHolder.money.setText(itemData.getMoney() +"元");
		return convertView;
	}
}
