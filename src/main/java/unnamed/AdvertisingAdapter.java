/*
 * Shows advertising entries in an Android list, one row per HuaKeAdvertising. getView inflates a
 * row once, keeps its four child views in an AdvertisingViewHolder stored as the row's tag, and
 * reuses that holder whenever the list hands back a recycled row. The adapter keeps the caller's
 * list object itself, so addAds and removeAd change that same list. Both then call
 * notifyDataSetChanged, which makes the view query getCount and getView again.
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

import net.peltavel.entity.HuaKeAdvertising;

/**
 * 发布的广告列表
 *
 */
public class AdvertisingAdapter extends BaseAdapter {
	
	private Context context;
	private List<HuaKeAdvertising> ads;
	private LayoutInflater inflater;
	/**
	 * Shared loader instance; displayImage loads the thumbnail URL into the row's ImageView.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public AdvertisingAdapter(Context context, List<HuaKeAdvertising> ads) {
		this.context = context;
		this.ads = ads;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever addAds or removeAd changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdvertisingViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_advertising_item, null);
			holder = new AdvertisingViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.titleText = (TextView) convertView.findViewById(R.id.ad_title);
			holder.statusText = (TextView) convertView.findViewById(R.id.status);
			holder.timeText = (TextView) convertView.findViewById(R.id.createTime);
			convertView.setTag(holder);
		} else {
			holder = (AdvertisingViewHolder) convertView.getTag();
		}
		holder.titleText.setText(ads.get(position).getAdTitle());
		// Status codes 0 to 3 map to expired, published, pending review and rejected; any other
		// code leaves the status text as it was already set on this row view.
		switch (ads.get(position).getAdStatus()) {
		case 0:
			holder.statusText.setText("已过期");
			break;
		case 1:
			holder.statusText.setText("已发布");
			break;
		case 2:
			holder.statusText.setText("待审核");
			break;
		case 3:
			holder.statusText.setText("审核不通过");
			break;
		default:
			break;
		}
		holder.timeText.setText(ads.get(position).getAdCreateTimeString());
		imageLoader.displayImage(ads.get(position).getAdThumbnailurl(), holder.thumbnail);
		return convertView;
	}

	/**
	 * 添加多个对象
	 * @param list
	 */
	public void addAds(List<HuaKeAdvertising> list) {
		ads.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 删除单个
	 * @param advertising
	 */
	public void removeAd(HuaKeAdvertising advertising) {
		// Removes the first element equal to the argument; if none matches, the list stays the
		// same but the view is still notified.
		ads.remove(advertising);
		notifyDataSetChanged();
	}
	
}
