/*
 * Opens the goods detail screen for a tapped item in the new shop list. It skips position 0 and,
 * when the result was empty, the position one past the activity's scroll-state value.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.activity.ShopAcivityNew;
import net.peltavel.entity.HuakeGoods;

public class ShopNewGoodsClickListener implements AdapterView.OnItemClickListener {
	final ShopAcivityNew activity;

	public ShopNewGoodsClickListener(ShopAcivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View parent, int position,
			long id) {
		// For example, with an empty result and a scroll state of 0, taps at positions 0 and 1 are
		// ignored, and a tap at position 2 opens the details.
		if (position != 0
				&& !(ShopAcivityNew.isEmptyResult(activity) && position == ShopAcivityNew.getScrollState(activity) + 1)) {
			if (ShopAcivityNew.getGoodsAdapter(activity) != null) {
				HuakeGoods goods = (HuakeGoods) adapter
						.getItemAtPosition(position);
				int goodsId = goods.getGoodsId();
				Intent intent = new Intent(activity, GoodsInfoActivty.class);
				intent.putExtra("goodsId", goodsId);
				activity.startActivity(intent);
			}
		}
	}
}
