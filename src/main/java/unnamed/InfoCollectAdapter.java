/*
 * Lists collected information entries with an image, title and cancel control per row. Image and
 * title are filled only for entries of collect type 1, while every row gets an
 * InfoCancelCollectListener on its cancel view. removeCollect drops an item from the caller's
 * list, which the adapter holds directly, and redraws.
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

public class InfoCollectAdapter extends BaseAdapter {
	/**
	 * Replaced by the caller's list in the constructor, so removals change the caller's list too.
	 */
	List<HuaKeCollect> collects = new ArrayList<HuaKeCollect>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Activity activity;
	
	private LayoutInflater inflater;
	public InfoCollectAdapter(Activity activity, List<HuaKeCollect> collects) {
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
		InfoCollectViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.info_collect_item, null);
			holder = new InfoCollectViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.infoCollectImage);
			holder.title = (TextView) convertView.findViewById(R.id.infoCollectText);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitleText);
			holder.detailText = (TextView) convertView.findViewById(R.id.detailText);
			holder.footerText = (TextView) convertView.findViewById(R.id.footerText);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.cancelCollectButton);
			convertView.setTag(holder);
		} else {
			holder = (InfoCollectViewHolder) convertView.getTag();
		}
		HuaKeCollect collect = this.collects.get(position);
		// Only collect type 1 binds the image and title; other types set neither.
		if(collect.getCollectType() == 1){
			this.imageLoader.displayImage(collect.getImgurl(), holder.image);
			holder.title.setText(collects.get(position).getName());
			int cid = collects.get(position).getCid();
		}
		
		// Attached for every row regardless of collect type.
		holder.cancelButton.setOnClickListener(new InfoCancelCollectListener(this, position));
		return convertView;
	}
	public void removeCollect(HuaKeCollect collectObj){
		// Drops the first element equal to collectObj, if any, then redraws.
		this.collects.remove(collectObj);
		notifyDataSetChanged();
	}
}
