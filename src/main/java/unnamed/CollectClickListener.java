/*
 * Toggles a goods row between collected and not collected when its collect button is tapped,
 * choosing the action from the label that the row's collect text shows right now. Each branch
 * starts a background request with the goods id and then flips the label and icon at once, without
 * waiting for the request's result.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;

import net.peltavel.entity.HuakeGoods;

class CollectClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	final GoodsViewHolder holder;
	final int position;
	final HuakeGoods goods;
	CollectClickListener(GoodsAdapter adapter,GoodsViewHolder holder, int position, HuakeGoods good) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.goods=good;
	}

	@Override
	public void onClick(View v) {
		// The label text is the only state consulted. A label that matches neither string does
		// nothing.
		if ("加入收藏".equals(holder.collectText.getText().toString())) {
			// The add branch looks the goods up in the adapter's list by position, while the
			// cancel branch uses the goods captured at construction.
			new CollectGoodsTask(adapter.context,adapter.goods.get(position),
					holder.collectText,
					adapter.goods.get(position).getGoodsId(),"2")
					.execute("http://www.goods.example/huaKeCollectAction/collect.do");
			holder.collectText.setText("取消收藏");
			holder.collectIcon.setBackgroundResource(R.drawable.btn_collect_sel);
			
		} else if ("取消收藏".equals(holder.collectText.getText().toString())) {
			new FavoriteGoodsTask(adapter.context,
					goods,
					holder.collectText,
					goods.getGoodsId(),2)
					.execute("http://www.goods.example/huaKeCollectAction/cancelCollect.do");
			holder.collectText.setText("加入收藏");
			holder.collectIcon.setBackgroundResource(R.drawable.btn_add_collect);
		}
	}

	

}
