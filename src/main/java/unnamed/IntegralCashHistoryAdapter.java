/*
 * Renders withdrawal history records. Each row shows the payout channel with an icon, the amount,
 * the date part of the creation time and a colored status label. Rows are inflated once and
 * wrapped in a GoldReflectedViewHolder, which finds its views in its constructor; recycled rows
 * reuse the holder from their tag. Colors come from resources through resolveColor, and addItems
 * appends further records to the shared list and refreshes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeGoldReflected;

public class IntegralCashHistoryAdapter extends BaseAdapter {

    Context context;
    private List<HuaKeGoldReflected> items;
    private LayoutInflater inflater;

    public IntegralCashHistoryAdapter(Context context, List<HuaKeGoldReflected> items) {
        this.context = context;
        this.items = items;

        // Gets the inflater straight from the system service rather than through
        // LayoutInflater.from.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        GoldReflectedViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_charges, null);
            viewHolder = new GoldReflectedViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoldReflectedViewHolder) convertView.getTag();
        }

        HuaKeGoldReflected item = items.get(position);

        viewHolder.bankName.setText(item.getBankName());

        // equals is called on the bank name, so a null name throws NullPointerException. Any name
        // other than the fixed one gets the second icon.
        if (item.getBankName().equals("支付宝"))
        {
            viewHolder.bankName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cash_alipay, 0, 0, 0);
        }
        else {
            viewHolder.bankName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cash_bank, 0, 0, 0);
        }

        viewHolder.amount.setText("提" + item.getMoneyNum() + " 元");

        String createTime = item.getCreateTimeString();
        // Keeps everything before the first space, so "day time" becomes "day". A value without a
        // space makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String date = createTime.substring(0, createTime.indexOf(" "));
        viewHolder.date.setText(date);

        // The color is reset to the default before the branch, and every branch below then sets
        // its own color.
        viewHolder.status.setTextColor(resolveColor(R.color.color_blue));
        String status = "";
        // Codes 1 and 3 share one color, and codes 4 and 5 share another. Any unlisted code,
        // including 0, falls through to the pending label in the default color.
        int zt = item.getStatus();
        if (zt == 1) {
            status = "未打款";
            viewHolder.status.setTextColor(resolveColor(R.color.cz3));
        } else if (zt == 2) {
            status = "打款成功";
            viewHolder.status.setTextColor(resolveColor(R.color.cz2));
        } else if (zt == 3) {
            status = "提现失败";
            viewHolder.status.setTextColor(resolveColor(R.color.cz3));
        } else if (zt == 4) {
            status = "取消提现";
            viewHolder.status.setTextColor(resolveColor(R.color.cz4));
        } else if (zt == 5) {
            status = "账户异常";
            viewHolder.status.setTextColor(resolveColor(R.color.cz4));
        } else {
            status = "待审核...";
            viewHolder.status.setTextColor(resolveColor(R.color.color_blue));
        }
        viewHolder.status.setText(status);


        return convertView;
	}

	//数据合并
	public void addItems(List<HuaKeGoldReflected> list) {
		items.addAll(list);
		this.notifyDataSetChanged();
	}
	
	//颜色
	private int resolveColor(int id) {
		// getColor throws Resources.NotFoundException when no color exists for the id.
		return context.getResources().getColor(id);
	}
}
