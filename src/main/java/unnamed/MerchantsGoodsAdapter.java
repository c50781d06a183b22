/*
 * Fills a grid with a merchant's goods; each cell shows a thumbnail, name, market price and either
 * a cash price or a gold-coin price. Cells are inflated from layout_grid_item, and their views are
 * cached in a MerchantsGoodsViewHolder tag. The goods type string decides both the price text and
 * which of the two price views is visible. addGoods appends to the constructor's list and
 * refreshes.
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

import java.util.List;

import net.peltavel.entity.HuakeGoods;

public class MerchantsGoodsAdapter extends BaseAdapter {

	private Activity activity;
	private List<HuakeGoods> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public MerchantsGoodsAdapter(Activity activity, List<HuakeGoods> goods) {
		this.activity = activity;
		this.goods = goods;
		this.inflater = LayoutInflater.from(this.activity);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final MerchantsGoodsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_grid_item, null);
			holder = new MerchantsGoodsViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.marketPriceText = (TextView) convertView.findViewById(R.id.marketPrice);
			holder.coinText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.priceText = (TextView) convertView.findViewById(R.id.realPrice);
			convertView.setTag(holder);
		} else {
			holder = (MerchantsGoodsViewHolder) convertView.getTag();
		}
		HuakeGoods good = goods.get(position);
		holder.nameText.setText(good.getGoodsName());
		holder.marketPriceText.setText("市场价："+good.getMarketPrice()+" 元");
		
		// Type "5" is priced in yuan and "6" in gold coins plus yuan; for example, type "6" with
		// convert price 100 and goods money 20 shows 价格:100金币+ 20元. All other types write the coin
		// price to coinText instead of priceText.
		if ("5".equals(good.getGoodsType())) {
			holder.priceText.setText("价格:"+good.getConvertPrice()+"元");
		} else if ("6".equals(good.getGoodsType())) {
			holder.priceText.setText("价格:"+good.getConvertPrice()+"金币+ "+good.getGoodsMoney()+"元");
		}  else {
			holder.coinText.setText("金币:"+good.getConvertPrice());
		}

		// The goods type must be a numeric string here, because Integer.parseInt throws otherwise.
		// Both branches set both visibilities because cells are recycled: a cell last used for a
		// type 5 item must hide priceText again when it is reused for a coin-priced item.
		int type = Integer.parseInt(good.getGoodsType());
		if (type == 5 || type == 6) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.coinText.setVisibility(View.GONE);
		} else {
			holder.priceText.setVisibility(View.GONE);
			holder.coinText.setVisibility(View.VISIBLE);
		}
		
		imageLoader.displayImage(good.getGoodsThumbnailurl(), holder.thumbnail);
		return convertView;
	}
	
	/**
	 * 添加多个对象
	 * @param list
	 */
	public void addGoods(List<HuakeGoods> list) {
		goods.addAll(list);
		notifyDataSetChanged();
	}
	
}
