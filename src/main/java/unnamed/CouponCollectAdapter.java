/*
 * Lists collected coupon items, each row showing an image loaded through the shared ImageLoader, a
 * shortened name, a price and a coin value. Each row's cancel view gets a
 * CouponCancelCollectListener, and removeCollect drops an item from the list and redraws.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeCollect;

public class CouponCollectAdapter extends BaseAdapter {
	/**
	 * The empty list set here is replaced by the caller's list in the constructor, so later
	 * removals change the caller's list too.
	 */
	List<HuaKeCollect> collects = new ArrayList<HuaKeCollect>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Activity activity;
	
	private LayoutInflater inflater;
	public CouponCollectAdapter(Activity activity, List<HuaKeCollect> collects) {
		super();
		this.activity = activity;
		this.collects = collects;
		this.inflater = LayoutInflater.from(this.activity);
	}
	@Override
	public int getCount() {
		return this.collects.size();
	}

	@Override
	public Object getItem(int position) {
		return this.collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponCollectViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_collect_item, null);
			holder = new CouponCollectViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.couponCollectImage);
			holder.name = (TextView) convertView.findViewById(R.id.couponCollectText);
			holder.price = (TextView) convertView.findViewById(R.id.couponCollectPriceText);
			holder.coupon = (TextView) convertView.findViewById(R.id.couponCollectCoinText);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.cancelCollectButton);
			convertView.setTag(holder);
		} else {
			holder = (CouponCollectViewHolder) convertView.getTag();
		}
		HuaKeCollect collect = this.collects.get(position);
		System.out.println(collects.get(position).getCid() + collects.get(position).getGoodsType()+"");
		System.out.println(collects.get(position).getGoodsMoney() + collects.get(position).getRemark());
		System.out.println(collects.get(position));
		this.imageLoader.displayImage(collect.getImgurl(), holder.image);
		// Names longer than four characters are cut to their first five plus an ellipsis:
		// "ABCDEFG" becomes "ABCDE...", and a five-character name also gains the ellipsis.
		if(collect.getName().toString().length()>4){
			holder.name.setText(collects.get(position).getName().substring(0, 5)+"...");
		}else{
			holder.name.setText(collects.get(position).getName());
		}
		// Both the price and the coin lines are built from the remark field, e.g. remark "10"
		// gives "￥10元" and "可抵10金币".
		holder.price.setText("￥"+collects.get(position).getRemark()+"元");
		holder.coupon.setText("可抵"+ collects.get(position).getRemark()+"金币");
		holder.cancelButton.setOnClickListener(new CouponCancelCollectListener(this, position));
		return convertView;
	}
	public void removeCollect(HuaKeCollect collectObj){
		// List.remove(Object) drops the first element equal to collectObj and does nothing if none
		// matches; the adapter is notified either way.
		this.collects.remove(collectObj);
		notifyDataSetChanged();
	}
}
