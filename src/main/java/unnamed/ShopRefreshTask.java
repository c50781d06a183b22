/*
 * Runnable that ends both the refresh state and the load-more state of the shop's goods list when
 * run.
 */
package unnamed;

import net.peltavel.activity.ShopAcivity;

public class ShopRefreshTask implements Runnable {

	final ShopAcivity activity;

	public ShopRefreshTask(ShopAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopAcivity.getGoodsList(activity).stopRefresh();
		ShopAcivity.getGoodsList(activity).stopLoadMore();
	}
}
