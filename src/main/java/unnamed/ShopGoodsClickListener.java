/*
 * Opens the goods detail screen for a tapped item in the shop list, passing the item's goods ID
 * under the "goodsId" extra; taps made before the goods adapter exists are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.activity.ShopAcivity;
import net.peltavel.entity.HuakeGoods;

public class ShopGoodsClickListener implements AdapterView.OnItemClickListener {

	final ShopAcivity activity;

	public ShopGoodsClickListener(ShopAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View parent, int position,
			long id) {
		if (ShopAcivity.getGoodsAdapter(activity) != null) {
			// The item is read from the AdapterView at the tapped position and has to be a goods
			// object, or the cast fails.
			HuakeGoods goods = (HuakeGoods) adapter
					.getItemAtPosition(position);
			int goodsId = goods.getGoodsId();
			Intent intent = new Intent(activity, GoodsInfoActivty.class);
			intent.putExtra("goodsId", goodsId);
			activity.startActivity(intent);
		}
	}
}
