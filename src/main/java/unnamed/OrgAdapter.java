/*
 * Lists org records with an image, name, distance, address, flag icons, a phone button and a
 * collect button. getView reuses rows through an OrgViewHolder kept in the tag. It then attaches
 * new CallPhoneListener and CollectToggleListener objects, which read the org back from this
 * adapter's list by position. CollectToggleListener compares against the collect label set here,
 * so both must use the same strings.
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

import net.peltavel.entity.HuaKeOrgBase;

public class OrgAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	List<HuaKeOrgBase> orgs;
	private LayoutInflater inflater;

	public OrgAdapter(Context context, List<HuaKeOrgBase> orgs) {
		this.context = context;
		this.orgs = orgs;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return orgs.size();
	}

	@Override
	public Object getItem(int position) {
		return orgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrgViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_org, null);
			holder = new OrgViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.org_img);
			holder.returnIcon = (ImageView) convertView
					.findViewById(R.id.org_return_credits);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.org_vip);
			holder.exchangeIcon = (ImageView) convertView.findViewById(R.id.org_jifen);

			holder.name = (TextView) convertView.findViewById(R.id.org_name);
			holder.distance = (TextView) convertView.findViewById(R.id.org_distance);
			holder.address = (TextView) convertView.findViewById(R.id.org_addr);
			holder.collect = (TextView) convertView.findViewById(R.id.org_collection);
			holder.phone = (TextView) convertView.findViewById(R.id.org_phone);
			convertView.setTag(holder);
		} else {
			holder = (OrgViewHolder) convertView.getTag();
			holder.collect.setText("加入收藏");
		}
		imageLoader.displayImage(orgs.get(position).getMerimg(), holder.image);
		holder.name.setText(orgs.get(position).getMerName());
		holder.distance.setText(formatDistance(orgs.get(position).getDistance()));
		holder.address.setText(orgs.get(position).getLinkaddr());

		// 返现和vip状态为1，则显示图片
		if (1 == orgs.get(position).getIsreturn())
			holder.returnIcon.setVisibility(View.VISIBLE);
		else
			holder.returnIcon.setVisibility(View.GONE);
		// Each flag shows its icon only when its value is exactly 1, and any other value hides it,
		// so a recycled row never keeps an icon from its previous item.
		if (1 == orgs.get(position).getVipstatus())
			holder.vipIcon.setVisibility(View.VISIBLE);
		else
			holder.vipIcon.setVisibility(View.GONE);
		
		if (1 == orgs.get(position).getExchangeStrtus())
			holder.exchangeIcon.setVisibility(View.VISIBLE);
		else
			holder.exchangeIcon.setVisibility(View.GONE);
		/**根据收藏状态显示取消收藏或加入收藏*/
		if(orgs.get(position).isCanCollect()){//isCanCollect()方法实际上是判断收藏状态
			holder.collect.setText("加入收藏");
			holder.collect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.local_act_bottom_collect, 0, 0, 0);
			holder.collect.setBackgroundResource(R.drawable.local_org_btn1);
		}else{
			holder.collect.setText("取消收藏");
			holder.collect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.local_act_bottom_collected, 0, 0, 0);
			holder.collect.setBackgroundResource(R.drawable.local_org_btn2);
		}
		// Listeners are recreated on every bind so that a recycled row acts on its new position,
		// not the one it was first built for.
		holder.phone.setOnClickListener(new CallPhoneListener(this, position));
		holder.collect.setOnClickListener(new CollectToggleListener(this, holder,
				position));

		return convertView;
	}
	
	/**
	 * The distance is truncated toward zero first. For example, 50.7 gives 50米以内 and 350 gives
	 * 350米. 2500 gives 2公里 through integer division, and exactly 1000 falls through to 1000米.
	 */
	private String formatDistance(double distance) {
		int d = (int) distance;
		if (d < 100) {
			return d + "米以内";
		} else if (d < 1000) {
			return d + "米";
		} else if (d > 1000) {
			d = d / 1000;
			return d + "公里";
		} else {
			return d + "米";
		}
	}

	/**
	 * Appends to the list the constructor received and redraws; the listeners index into this same
	 * list.
	 */
	public void addOrgs(List<HuaKeOrgBase> orgs) {
		this.orgs.addAll(orgs);
		notifyDataSetChanged();
	}
	
}
