/*
 * Lists goods as rows with a thumbnail, name, prices, stock or time limit, a type icon and a
 * collect button. The mode chosen by setMode picks the row layout when a row is inflated. listType
 * decides whether the stock or the collect button is shown. Each bind attaches a new
 * GoodsCollectListener holding this adapter, the holder, the position and the item.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuakeGoods;

public class ShopGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String listType;
	private int mode = 0;
	Context context;
	List<HuakeGoods> goods;

	public ShopGoodsAdapter(Context context, List<HuakeGoods> goods,
			String listType) {
		this.context = context;
		this.goods = goods;
		this.listType = listType;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setMode(int mode) {
		this.mode = mode;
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
		ShopGoodsViewHolder holder;
		if (convertView == null) {
			View view;
			// Mode 1 uses list_item_goods and any other value uses list_item_goods2. Recycled rows
			// keep the layout they were inflated with, so a mode change only affects rows inflated
			// afterwards.
			if (mode == 1) {
				view = inflater.inflate(R.layout.list_item_goods, null);
			} else {
				view = inflater.inflate(R.layout.list_item_goods2, null);
			}
			holder = new ShopGoodsViewHolder(this, view);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ShopGoodsViewHolder) convertView.getTag();
		}
		HuakeGoods goodsItem = goods.get(position);
		holder.thumb.setTag(goodsItem.getGoodsThumbnailurl());
		// The tag was just set to the URL, so the load runs only when the URL is non-null; a null
		// URL leaves the tag null and skips the load.
		if (holder.thumb.getTag() != null
				&& holder.thumb.getTag().equals(
						goodsItem.getGoodsThumbnailurl()))
			ImageLoader.getInstance().displayImage(goodsItem.getGoodsThumbnailurl(), holder.thumb);

		holder.name.setText(goodsItem.getGoodsName());
		holder.marketPrice.setText("市场价：" + goodsItem.getMarketPrice() + " 元");
		// This exchange price is only a default: types 5 and 6 overwrite it below, and for any
		// other type the view is hidden.
		holder.convertPrice.setText("兑换价:" + goodsItem.getMarketPrice() + "元");
		if (listType.equals("GOODS_LIST")) {
			holder.name.setTextSize(20.0f);
			holder.stock.setText("库存：" + goodsItem.getNum() + " 件");
			holder.stock.setVisibility(View.GONE);
			holder.collect.setVisibility(View.VISIBLE);
		} else if (listType.equals("TIMER_SNAP")) {
			holder.stock.setText("限时："+goodsItem.getDiffTime());
			holder.stock.setVisibility(View.VISIBLE);
			holder.collect.setVisibility(View.GONE);
		}
		// The type string must be numeric, or parseInt throws NumberFormatException. Types 1, 3
		// and 4 have their own icons, and every other number uses the default icon.
		int type = Integer.parseInt(goodsItem.getGoodsType());
		switch (type) {
		case 1:
			holder.typeIcon.setImageResource(R.drawable.ic_jifen);
			break;
		case 4:
			holder.typeIcon.setImageResource(R.drawable.ic_huikeyi);
			break;
		case 3:
			holder.typeIcon.setImageResource(R.drawable.ic_xianjin);
			break;
		default:
			holder.typeIcon.setImageResource(R.drawable.ic_huafencuxiao);
			break;
		}

		// GoodsCollectListener compares this label text to choose between collecting and
		// cancelling.
		if (goodsItem.isCanCollect()) {
			holder.collect.setText("加入收藏");
		} else {
			holder.collect.setText("取消收藏");
		}

		if ("5".equals(goodsItem.getGoodsType())) {
			holder.convertPrice.setText("优惠价:"
					+ goodsItem.getConvertPrice() + "元");
		} else if ("6".equals(goodsItem.getGoodsType())) {
			holder.convertPrice.setText("优惠价:"
					+ goodsItem.getConvertPrice()
					+ "金币+ " + goodsItem.getGoodsMoney() + "元");
		}

		// Only types 5 and 6 show the discount price and hide the hint. For example, type 6 with
		// convert price 300 and goods money 20 reads 优惠价:300金币+ 20元.
		if (type == 5 || type == 6) {
			holder.convertPrice.setVisibility(View.VISIBLE);
			holder.hintView.setVisibility(View.GONE);
		} else {
			holder.convertPrice.setVisibility(View.GONE);
			holder.hintView.setVisibility(View.VISIBLE);
		}

		holder.collect.setOnClickListener(new GoodsCollectListener(this,
				holder, position, goodsItem));
		return convertView;
	}

	public void addGoods(List<HuakeGoods> goods) {
		this.goods.addAll(goods);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the existing list object when there is one, so anything sharing that list sees it
	 * emptied; a new list is created only when the field is null.
	 */
	public void clearGoods() {
		if (this.goods != null) {
			goods.clear();
		} else {
			goods = new ArrayList<HuakeGoods>();
		}
	}
}
