/*
 * Lists collected goods, filling image, name and remark only for entries whose goods type is 3 and
 * collect type is 2. Each row's cancel text gets a GoodsCancelCollectListener that looks up the
 * row's item when clicked, and removeCollect drops an item and redraws. Rows are recycled through
 * a GoodsCollectViewHolder kept in the view's tag.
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

public class GoodsCollectAdapter extends BaseAdapter {
	/**
	 * Replaced by the caller's list in the constructor, so removals change the caller's list too.
	 */
	List<HuaKeCollect> collects = new ArrayList<HuaKeCollect>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Activity activity;
	
	private LayoutInflater inflater;
	public GoodsCollectAdapter(Activity activity, List<HuaKeCollect> collects) {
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
		GoodsCollectViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_collect_item, null);
			holder = new GoodsCollectViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.goods_collect_image);
			holder.name = (TextView) convertView.findViewById(R.id.goods_collect_name);
			holder.emptyText = (TextView) convertView.findViewById(R.id.goods_collect_empty);
			holder.remark = (TextView) convertView.findViewById(R.id.goods_collect_price);
			holder.cancelText = (TextView) convertView.findViewById(R.id.cancelCollectText);
			convertView.setTag(holder);
		} else {
			holder = (GoodsCollectViewHolder) convertView.getTag();
		}
		HuaKeCollect collect = this.collects.get(position);
		System.out.println(collect.getCid()+"..."+collect.getGoodsType()+"..."+collect.getGoodsMoney());
		if(!"".equals(collects.get(position))){
			// Only goods type 3 with collect type 2 fills the row; the empty-state text is cleared
			// and the cancel label set at the same time.
			if(collects.get(position).getGoodsType()==3&&collect.getCollectType()==2){
				this.imageLoader.displayImage(collect.getImgurl(), holder.image);
				holder.name.setText(collect.getName());
				holder.remark.setText(collects.get(position).getRemark());
				holder.emptyText.setText("");
				holder.cancelText.setText(" 取消收藏");
			}
			// The listener is attached after the type check, so the cancel text gets it even when
			// that check fails.
			holder.cancelText.setOnClickListener(new GoodsCancelCollectListener(this, position));
		}
		return convertView;
	}
	public void removeCollect(HuaKeCollect collectObj){
		// Drops the first element equal to collectObj, if any, then redraws.
		this.collects.remove(collectObj);
		notifyDataSetChanged();
	}
}
