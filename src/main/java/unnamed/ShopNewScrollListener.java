/*
 * Starts loading the next page of goods when the new shop list is scrolled to its end, guarded by
 * the activity's refreshing and more-data flags.
 */
package unnamed;

import android.widget.AbsListView;

import net.peltavel.activity.ShopAcivityNew;

public class ShopNewScrollListener implements AbsListView.OnScrollListener {
	final ShopAcivityNew activity;

	public ShopNewScrollListener(ShopAcivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first 12 plus 8 visible equals a total of 20, which counts as the end;
		// setting refreshing first stops repeated scroll events from starting a second load.
		if (!ShopAcivityNew.isRefreshing(activity)
				&& ShopAcivityNew.hasMoreData(activity)
				&& firstVisibleItem + visibleItemCount == totalItemCount) {
			ShopAcivityNew.setRefreshing(activity, true);
			ShopAcivityNew.loadGoods(activity, ShopAcivityNew.getPage(activity),
					ShopAcivityNew.getGoodsType(activity));
		}
	}
}
