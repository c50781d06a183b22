/*
 * Shows adverts in a list and reuses row views through an AdvertViewHolder stored as the view tag.
 * Each row gets a title, phone, link text and score label, and the shared ImageLoader singleton
 * loads its thumbnail. The mode chosen at construction decides whether the score and label are
 * shown. The link is shown only when it contains "http". removeAdvert deletes the first entry with
 * a matching ad id and refreshes the list.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvert;

public class AdvertListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HuaKeAdvert> adverts;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private int mode = 0;  // non-zero shows the score and its label
	private Activity context;
	
	public AdvertListAdapter(Activity context, List<HuaKeAdvert> advertList){
		this(context, advertList, 0);
	}
	
	public AdvertListAdapter(Activity context, List<HuaKeAdvert> advertList, int mode){
		
		this.context = context;
		this.adverts = advertList;
		this.mode = mode;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public Object getItem(int position) {
		return adverts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdvertViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.advert_list_item, null);
			holder = new AdvertViewHolder();
			holder.icon=(ImageView)convertView.findViewById(R.id.icon);
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.telephone=(TextView)convertView.findViewById(R.id.txt_telephone);
			holder.url=(TextView)convertView.findViewById(R.id.txt_url);
			holder.score=(TextView)convertView.findViewById(R.id.score);
			holder.label=(TextView)convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (AdvertViewHolder) convertView.getTag();
			// Visibility is reset for recycled rows; the checks below set it again for this row.
			holder.score.setVisibility(View.GONE);
			holder.label.setVisibility(View.GONE);
			holder.url.setVisibility(View.GONE);
		}
		holder.title.setText(adverts.get(position).getAdTitle());
		holder.telephone.setText(adverts.get(position).getAdTelphone());
		holder.url.setText(adverts.get(position).getAdUrl());
		// Example: a score of 5 gives "+5" followed by the coin unit string.
		holder.score.setText("+"+adverts.get(position).getScore()+context.getString(R.string.coin_unit));
		// 图片
		imageLoader.displayImage(adverts.get(position).getAdThumbnailurl(), holder.icon);
		
		if(mode!=0){
			holder.score.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.VISIBLE);
		}else{
			holder.score.setVisibility(View.GONE);
			holder.label.setVisibility(View.GONE);
		}
		
		// Any URL containing "http" anywhere counts, so both http and https addresses show the
		// link.
		if(adverts.get(position).getAdUrl().contains("http")){
			holder.url.setVisibility(View.VISIBLE);
		}else{
			holder.url.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public void removeAdvert(HuaKeAdvert advert){
		// Compares by ad id, so a different instance of the same advert is still found.
		for (HuaKeAdvert huaKeAdvert : adverts) {
			if(huaKeAdvert.getAdId().equals(advert.getAdId())){
				adverts.remove(huaKeAdvert);
				this.notifyDataSetChanged();
				// Leaving the loop right after the removal is required, because continuing a
				// for-each over a list that was just modified throws
				// ConcurrentModificationException.
				break;
			}
		}
	}
}
