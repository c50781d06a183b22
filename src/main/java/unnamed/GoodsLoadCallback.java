/*
 * Receives a page of goods for the new shop screen and stores it on the activity; a non-empty page
 * advances the page, clears the refreshing flag and appends the goods to the grid adapter.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import net.peltavel.activity.ShopAcivityNew;
import net.peltavel.entity.PeltavelGoods;

/**
 * 
 * 商店商品列表加载回调
 * 
 */
public class GoodsLoadCallback implements Response.Listener<PeltavelGoods> {

	final ShopAcivityNew activity;

	public GoodsLoadCallback(ShopAcivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(PeltavelGoods response) {
		ShopAcivityNew.setGoods(activity, response.data);
		// A null or empty page ends paging: the loading view hides and the more-data flag is
		// cleared, so the scroll listener stops requesting further pages.
		if (response.data == null || response.data.size() == 0) {
			ShopAcivityNew.getLoadingLayout(activity).setVisibility(View.GONE);
			ShopAcivityNew.setHasMoreData(activity, false);
			return;
		}
		ShopAcivityNew.nextPage(activity);

		ShopAcivityNew.setHasMoreData(activity, true);
		ShopAcivityNew.setRefreshing(activity, false);

		ShopAcivityNew.getLoadingLayout(activity).setVisibility(View.GONE);
		ShopAcivityNew.getGoodsGrid(activity).setVisibility(View.VISIBLE);

		ShopAcivityNew.getGoodsAdapter(activity).addGoods(ShopAcivityNew.getGoods(activity));
	}
}
