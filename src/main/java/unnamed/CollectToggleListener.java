/*
 * Click handler for an org row's collect button that picks the request from the button's current
 * label. With the add label it starts a CollectGoodsTask against the collect endpoint with the
 * org's merid and type "1". With the cancel label it starts a FavoriteGoodsTask against the cancel
 * endpoint with type 1. Any other label does nothing.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;

class CollectToggleListener implements View.OnClickListener {
	final OrgAdapter adapter;
	final OrgViewHolder holder;
	final int position;

	CollectToggleListener(OrgAdapter adapter, OrgViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ("加入收藏".equals(holder.collect.getText().toString())) {
			new CollectGoodsTask(adapter.context, adapter.orgs
					.get(position), holder.collect,
					adapter.orgs.get(position).getMerid(), "1")
					.execute("http://www.shop.example/huaKeCollectAction/collect.do");

			// The collected look is applied right away, before the task finishes; the label text
			// is not changed here, and the task receives the same view.
			holder.collect.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.local_act_bottom_collected, 0, 0, 0);
			holder.collect.setBackgroundResource(R.drawable.local_org_btn2);
		} else if ("取消收藏".equals(holder.collect.getText().toString())) {
			new FavoriteGoodsTask(adapter.context, adapter.orgs.get(position),
					holder.collect, adapter.orgs.get(position).getMerid(), 1)
					.execute("http://www.shop.example/huaKeCollectAction/cancelCollect.do");
			holder.collect.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.local_act_bottom_collect, 0, 0, 0);
			holder.collect.setBackgroundResource(R.drawable.local_org_btn1);
		}
	}
}
