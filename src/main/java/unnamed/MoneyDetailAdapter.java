/*
 * Lists HuaKeMoney records as rows of details, total and creation time. Each row keeps a
 * MoneyDetailViewHolder in its tag so its views are looked up only once. The list passed to the
 * constructor is used directly, so addItems appends to that same list and the caller sees it grow.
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

import net.peltavel.entity.HuaKeMoney;

public class MoneyDetailAdapter extends BaseAdapter
{
    private Context context;
    private List<HuaKeMoney> items;
    private LayoutInflater inflater;

    public MoneyDetailAdapter(Context context, List<HuaKeMoney> items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        MoneyDetailViewHolder viewHolder = null;
        if(view==null)
        {
            viewHolder = new MoneyDetailViewHolder();
            view = inflater.inflate(R.layout.item_huake_money, null);
            viewHolder.details = (TextView)view.findViewById(R.id.details);
            viewHolder.total = (TextView)view.findViewById(R.id.total);
            viewHolder.createTime = (TextView)view.findViewById(R.id.comment_date);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MoneyDetailViewHolder)view.getTag();
        }

        viewHolder.details.setText(items.get(i).getMoneyDetails());
        // The 话币 unit is concatenated onto the total, so a total of 30 shows as 30话币.
        viewHolder.total.setText(items.get(i).getMoneyTotal() + "话币");
        viewHolder.createTime.setText(items.get(i).getCreateTimeString());
        return view;
    }

	//数据合并
	public void addItems(List<HuaKeMoney> list) {
		// Appending leaves existing positions, and therefore their ids, unchanged.
		// notifyDataSetChanged makes the list widget query getCount again and rebind the visible
		// rows. An empty list still triggers the refresh.
		items.addAll(list);
		this.notifyDataSetChanged();
	}
}
