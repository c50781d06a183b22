/*
 * Shows goods as order rows with a thumbnail, name, review status and up time. Rows are inflated
 * once into a GoodsListViewHolder tag, and every bind sets all four views. addGoods appends to the
 * list and refreshes the view.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuakeGoods;

public class GoodsListAdapter extends BaseAdapter {

	private List<HuakeGoods> goods;
	private Context context;
	private LayoutInflater inflater;

	public GoodsListAdapter(Context context, List<HuakeGoods> goods) {
		super();
		this.goods = goods;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and addGoods still need a non-null list.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsListViewHolder holder;
		if (convertView == null) {
			holder = new GoodsListViewHolder();
			// Inflating against the parent without attaching it keeps the layout params of the
			// item's root.
			convertView = (ViewGroup) inflater.inflate(R.layout.deal_order_item, parent, false);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.iv_goods);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_order_goods_name);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			convertView.setTag(holder);
		} else {
			holder = (GoodsListViewHolder) convertView.getTag();
		}

		HuakeGoods good = goods.get(position);
		holder.nameView.setText(good.getGoodsName());
		// Status codes 2, 3 and 4 map to pending review, rejected and listed. Any other code shows
		// an empty status.
		String statusStr = "";
			if(2 == good.getGoodsstatus()){
				statusStr = "待审核";
			}else if(3 == good.getGoodsstatus()){
				statusStr = "审核不通过";
			}else if(4 == good.getGoodsstatus()){
				statusStr = "已上架";
			}
		
		holder.statusView.setText(statusStr);
		holder.timeView.setText(good.getUpTime());
		// The thumbnail is requested on every bind, whether or not the row was recycled.
		ImageLoader.getInstance().displayImage(good.getGoodsThumbnailurl(), holder.thumbnail);
		
		return convertView;
	}

	public void addGoods(List<HuakeGoods> newgoods) {
		this.goods.addAll(newgoods);
		notifyDataSetChanged();
	}

}
