/*
 * Lists recharge records, showing the phone number, amount, date, user name and a coloured status.
 * Each row is inflated from layout_recharge_item with a RechargeViewHolder as its tag and is
 * reused afterwards. The status code picks both the label and a colour resource, which getColor2
 * resolves to a colour value. addRecharges appends to the caller's list and refreshes.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.peltavel.entity.HuaKeCz;

/**
 * 充值记录列表
 *
 */
public class RechargeAdapter extends BaseAdapter {
	
	Context context;
	private List<HuaKeCz> recharges;
	private LayoutInflater inflater;
	
	public RechargeAdapter(Context context, List<HuaKeCz> recharges) {
		this.context = context;
		this.recharges = recharges;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return recharges.size();
	}

	@Override
	public Object getItem(int position) {
		return recharges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_recharge_item, null);
			holder = new RechargeViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder) convertView.getTag();
		}
		HuaKeCz cz = recharges.get(position);
		holder.telephoneText.setText(cz.getTelphone());
		// For example, a price of 50 is shown as 充50 元.
		holder.priceText.setText("充"+cz.getPrices()+" 元");
		String createTime = cz.getCreateTimeString();
		// Keeps the text before the first space, so a create-time string "D T" displays "D". The
		// string must contain a space, because indexOf returns -1 otherwise and substring rejects
		// that end index.
		String date = createTime.substring(0, createTime.indexOf(" "));
		holder.timeText.setText(date);
		holder.userNameText.setText(cz.getUserName());
		holder.statusText.setTextColor(getColor2(R.color.text_green));
		int status = cz.getStatus();
		String statusText;
		// 1 means not yet recharged (yellow), 2 success (green), 3 failure and 4 coins returned
		// (red); any other code shows pending review in green.
		if (status == 1) {
			statusText = "未充值";
			holder.statusText.setTextColor(getColor2(R.color.text_yellow));
		} else if (status == 2) {
			statusText = "充值成功";
			holder.statusText.setTextColor(getColor2(R.color.text_green));
		} else if (status == 3) {
			statusText = "充值失败";
			holder.statusText.setTextColor(getColor2(R.color.text_red));
		} else if (status == 4) {
			statusText = "金币退还";
			holder.statusText.setTextColor(getColor2(R.color.text_red));
		} else {
			statusText = "待审核...";
			holder.statusText.setTextColor(getColor2(R.color.text_green));
		}
		holder.statusText.setText(statusText);
		return convertView;
	}

	public void addRecharges(List<HuaKeCz> list) {
		recharges.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Resolves a colour resource id to its ARGB value through the context's Resources.
	 */
	private int getColor2(int res) {
		return context.getResources().getColor(res);
	}
	
}
