/*
 * Runnable that stops both the refresh and load-more indicators on the merchant goods list without
 * touching its rows.
 */
package unnamed;

import net.peltavel.activity.MerchantsGoodsActivity;

public class MerchantsGoodsRefreshTask implements Runnable {

	final MerchantsGoodsActivity activity;

	public MerchantsGoodsRefreshTask(MerchantsGoodsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		MerchantsGoodsActivity.getListView(activity).stopRefresh();
		MerchantsGoodsActivity.getListView(activity).stopLoadMore();
	}

}
