/*
 * Binds a caller-owned list of HongBaolist entries to rows that show name, telephone, web address,
 * a photo and a badge. Row views are cached in a HongBaoViewHolder kept as the row's tag, so
 * recycled rows skip the view lookups. The photo is requested through the shared ImageLoader
 * instance. Its URL is a fixed prefix followed by the entry's image path.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HongBaolist;
import net.peltavel.view.FoundImageView;

public class HongBaoAdapter extends ArrayAdapter<List<HongBaolist>> {

	private List<HongBaolist> items;
	private Context context;

	public HongBaoAdapter(Context context, int textViewResourceId,
			List<HongBaolist> items) {
		// The superclass receives no items; rows come only from the items field read by getCount
		// and getView.
		super(context, textViewResourceId);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HongBaoViewHolder viewHolder = null;
		HongBaolist itemData = items.get(position);

		if (convertView == null) {
			viewHolder = new HongBaoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.itme_hongbao_listview, null);
			viewHolder.photo = (FoundImageView) convertView.findViewById(R.id.ItPhotoView);
			viewHolder.name = (TextView) convertView.findViewById(R.id.hongbaoitem_username);
			viewHolder.telephone = (TextView) convertView.findViewById(R.id.hongbaoitem_tel);
			viewHolder.url = (TextView) convertView.findViewById(R.id.hongbaoitem_url);
			viewHolder.badge = (TextView) convertView.findViewById(R.id.hongbaoitem_badge);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HongBaoViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(itemData.getName());
		viewHolder.telephone.setText(itemData.getTelephone());
		viewHolder.url.setText(itemData.getUrlOfHttp());
	
		// The image path is appended to the prefix unchanged, so a path that starts with a slash
		// produces a doubled slash.
		String urlOfImage = "http://www.images.example/"+itemData.getUrlOfImage();
		ImageLoader.getInstance().displayImage(urlOfImage, viewHolder.photo);
		// The badge is made visible on every bind, whatever the entry holds.
		viewHolder.badge.setVisibility(View.VISIBLE);

		return convertView;
	}
}
