/*
 * Click handler for a goods row's collect button, built like the org version but with goods ids
 * and type "2" or 2. It only starts the request and never changes the button's drawable or
 * background.
 */
package unnamed;

import android.view.View;

import net.peltavel.entity.HuakeGoods;

class GoodsCollectListener implements View.OnClickListener {
	final ShopGoodsAdapter adapter;
	final int position;
	final HuakeGoods goods;
	final ShopGoodsViewHolder holder;

	GoodsCollectListener(ShopGoodsAdapter adapter, ShopGoodsViewHolder holder,
			int position, HuakeGoods goods) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		if ("加入收藏".equals(holder.collect.getText().toString())) {
			new CollectGoodsTask(adapter.context, adapter.goods.get(position),
					holder.collect, adapter.goods.get(position).getGoodsId(), "2")
					.execute("http://www.shop.example/huaKeCollectAction/collect.do");
		} else if ("取消收藏".equals(holder.collect.getText().toString())) {
			// The cancel path uses the goods captured at bind time, while the add path re-reads
			// the adapter list; both point at the same item as long as the list has not changed
			// since binding.
			new FavoriteGoodsTask(adapter.context, goods, holder.collect,
					goods.getGoodsId(), 2)
					.execute("http://www.shop.example/huaKeCollectAction/cancelCollect.do");
		}
	}
}
