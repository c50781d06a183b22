/*
 * Applies a loaded page of goods to the shop screen's pull-to-refresh list. Each message first
 * schedules the delayed load-more step. A null payload hides the loading and title views, and an
 * empty list shows the title view. A non-empty list advances the page, shows the list and either
 * creates the goods adapter or appends to it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.ShopAcivity;
import net.peltavel.entity.HuakeGoods;

/**
 * 
 * 商店异步类
 * 
 */
@SuppressLint("HandlerLeak")
public class ShopDataHandler extends Handler {

	final ShopAcivity activity;

	public ShopDataHandler(ShopAcivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Called before the payload is checked, so it runs for empty and null results too.
		activity.loadMoreDelayed();
		if (msg.obj != null) {
			ShopAcivity.setGoods(activity, (List<HuakeGoods>) msg.obj);
			if (ShopAcivity.getGoods(activity).size() == 0) {
				ShopAcivity.getLoadingLayout(activity).setVisibility(View.GONE);
				ShopAcivity.getTitleText(activity).setVisibility(View.VISIBLE);
				return;
			}
			ShopAcivity.nextPage(activity);

			ShopAcivity.getLoadingLayout(activity).setVisibility(View.GONE);
			ShopAcivity.getGoodsList(activity).setVisibility(View.VISIBLE);
			if (ShopAcivity.getGoods(activity) == null) {
				ShopAcivity.setGoods(activity, new ArrayList<HuakeGoods>());
			}
			// Pull-to-load stays on only for full pages: for example, 7 goods turn it off, while
			// 10 or more turn it on.
			if (ShopAcivity.getGoods(activity).size() < 10) {
				ShopAcivity.getGoodsList(activity).setPullLoadEnable(false);
			} else {
				ShopAcivity.getGoodsList(activity).setPullLoadEnable(true);
			}
			if (ShopAcivity.getGoodsAdapter(activity) == null) {
				// The adapter is built once, from the first page, with the goods type converted to
				// a string and in mode 1; later pages go through addGoods.
				ShopAcivity.setGoodsAdapter(activity, new ShopGoodsAdapter(activity,
						ShopAcivity.getGoods(activity), ShopAcivity.getGoodsType(activity) + ""));
				ShopAcivity.getGoodsAdapter(activity).setMode(1);
				ShopAcivity.getGoodsList(activity).setAdapter(ShopAcivity.getGoodsAdapter(activity));
			} else {
				ShopAcivity.getGoodsAdapter(activity).addGoods(ShopAcivity.getGoods(activity));
			}
		} else {
			ShopAcivity.getTitleText(activity).setVisibility(View.GONE);
			ShopAcivity.getLoadingLayout(activity).setVisibility(View.GONE);
		}
	}
}
