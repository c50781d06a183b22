/*
 * Lists currency records; each row shows a description, a date and a total followed by 话币. Rows
 * are inflated from layout_money_item, wrapped in a MoneyViewHolder that finds its own views, and
 * reused through the view tag. The creation-time string is parsed and reformatted with the
 * adapter's single yyyy-MM-dd formatter. If parsing fails, the raw text is shown instead.
 * addMoneys appends to the caller's list and refreshes.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.peltavel.entity.HuaKeMoney;

/**
 * 话币、话币获取记录
 *
 */
public class MoneyAdapter extends BaseAdapter {
	
	Context context;
	private List<HuaKeMoney> moneys;
	private LayoutInflater inflater;
	/**
	 * One formatter handles both parse and format, and it is used only inside getView.
	 */
	private SimpleDateFormat dateFormat;
	
	@SuppressLint("SimpleDateFormat")
	public MoneyAdapter(Context context, List<HuaKeMoney> moneys) {
		this.context = context;
		this.moneys = moneys;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return moneys.size();
	}

	@Override
	public Object getItem(int position) {
		return moneys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HuaKeMoney money = moneys.get(position);
		MoneyViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_money_item, null);
			holder = new MoneyViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MoneyViewHolder) convertView.getTag();
		}
		
		holder.detailsText.setText(money.getMoneyDetails());
		
		// parse reads only the leading date, so any trailing time is dropped when reformatted. On
		// a ParseException the raw time text is shown.
		try {
			Date date = dateFormat.parse(money.getCreateTimeString());
			holder.timeText.setText(dateFormat.format(date));
		} catch (ParseException e) {
			holder.timeText.setText(money.getCreateTimeString());
			e.printStackTrace();
		}
		// For example, a total of 30 is shown as 30话币.
		holder.totalText.setText(money.getMoneyTotal()+"话币");
		return convertView;
	}

	public void addMoneys(List<HuaKeMoney> list) {
		moneys.addAll(list);
		notifyDataSetChanged();
	}
	
}
