/*
 * Shows goods rows with a thumbnail, a price in coins, a name, a market price and a collect
 * toggle. Each bind loads the thumbnail through the shared image loader and sets the collect label
 * and icon from the goods' canCollect flag. It then attaches a fresh CollectClickListener, which
 * reads this adapter's context and goods list. addGoods appends to that same list and refreshes
 * the view.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuakeGoods;

public class GoodsAdapter extends BaseAdapter {
	private String extra;
	public GoodsAdapter(Context context, List<HuakeGoods> list,
			String goodsType) {
		this.context = context;
		this.goods = list;
		this.extra = goodsType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.fragment_goods_list_item, null);
			holder = new GoodsViewHolder(GoodsAdapter.this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (GoodsViewHolder)convertView.getTag();
		}
		final HuakeGoods good = goods.get(position);
		
		// With a null URL the tag is null and no image is requested, so a recycled row keeps its
		// previous picture.
		holder.thumbnail.setTag(good.getGoodsThumbnailurl());
		if(holder.thumbnail.getTag()!=null && holder.thumbnail.getTag().equals(good.getGoodsThumbnailurl())){
			ImageLoader.getInstance().displayImage(good.getGoodsThumbnailurl(), holder.thumbnail);
		}
		// Example: a convert price of 120 shows as "120金币".
		holder.priceView.setText(good.getConvertPrice()+"金币");
		holder.nameView.setText(good.getGoodsName());
		holder.marketPriceView.setText("市场价："+good.getMarketPrice()+" 元");
		// Throws NumberFormatException, failing the bind, when the goods type is null or not a
		// decimal integer. The parsed value is not kept.
		Integer.parseInt(good.getGoodsType());
	
		// The label set here is what CollectClickListener reads to decide between adding and
		// cancelling.
		if(good.isCanCollect()){
			holder.collectText.setText("加入收藏");
			holder.collectIcon.setBackgroundResource(R.drawable.btn_add_collect);
		}else{
			holder.collectText.setText("取消收藏");
			holder.collectIcon.setBackgroundResource(R.drawable.btn_collect_sel);
		}
		
		// A new listener on every bind replaces the one left by a recycled row, tying the button
		// to the current position and goods.
		holder.collectButton.setOnClickListener(new CollectClickListener(GoodsAdapter.this, holder, position, good));
		return convertView;
	}

	/**
	 * Package-visible because CollectClickListener reads context and this list directly.
	 */
	List<HuakeGoods> goods;
	Context context;
	private LayoutInflater inflater;

	/**
	 * Appends in place, so the caller's original list grows too. notifyDataSetChanged makes the
	 * list view rebind.
	 */
	public void addGoods(List<HuakeGoods> newgoods) {
		this.goods.addAll(newgoods);
		notifyDataSetChanged();
	}

}
