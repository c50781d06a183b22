/*
 * Lists a user's collected items, each row showing an image from the shared ImageLoader, a name, a
 * remark line whose wording depends on the item's types, and a cancel button wired to a
 * CancelCollectListener. removeCollect drops an item from the caller's list, which the adapter
 * holds directly, and redraws.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeCollect;

public class HuaKeCollectAdapter extends BaseAdapter {
	List<HuaKeCollect> collects = new ArrayList<HuaKeCollect>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Activity activity;
	
	private LayoutInflater inflater;
	public HuaKeCollectAdapter(Activity activity, List<HuaKeCollect> collects) {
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
		CollectViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.collect_item, null);
			holder = new CollectViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.collectImage);
			holder.name = (TextView) convertView.findViewById(R.id.collectText);
			holder.remark = (TextView) convertView.findViewById(R.id.remarkText);
			holder.cancelButton = (Button) convertView.findViewById(R.id.cancelCollectButton);
			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		HuaKeCollect collect = this.collects.get(position);
		this.imageLoader.displayImage(collect.getImgurl(), holder.image);
		holder.name.setText(collect.getName());
		
		
		// Collect type 1 shows the remark as is; type 2 shows it as a coin price, replaced for
		// goods type 6 or 5; any other collect type sets no remark text here.
		if(collect.getCollectType() == 1){
			holder.remark.setText(collect.getRemark());
		}else if(collect.getCollectType() == 2){
			holder.remark.setText("价格：" + collect.getRemark() +"金币");
			// Goods type 6 combines remark and money: remark "20" and money 3 give "价格:20", the
			// bean string, then "+3元".
			if(collects.get(position).getGoodsType() == 6){
				holder.remark.setText("价格:"+collects.get(position).getRemark()+activity.getResources().getString(R.string.bean)
						+"+"+collects.get(position).getGoodsMoney()+"元");
			}
			// Goods type 5 shows the remark as a plain price, e.g. "价格:20元".
			if(collects.get(position).getGoodsType() == 5){
				holder.remark.setText("价格:"+collects.get(position).getRemark()+"元");
			}
		}
		holder.cancelButton.setOnClickListener(new CancelCollectListener(this, position));
		
		return convertView;
	}
	public void removeCollect(HuaKeCollect collectObj){
		// Drops the first element equal to collectObj, if any, then redraws.
		this.collects.remove(collectObj);
		notifyDataSetChanged();
	}
}
