/*
 * Handles a page of merchant goods arriving on the UI thread. For what 1 with a non-null list, it
 * advances the activity's page and schedules the end of loading. It sets pull-to-load by page
 * size, then creates the goods adapter or appends to it. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.MerchantsGoodsActivity;

public class MerchantsGoodsHandler extends Handler {

	final MerchantsGoodsActivity activity;

	public MerchantsGoodsHandler(MerchantsGoodsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				activity.finishLoadingDelayed();
				MerchantsGoodsActivity.nextPage(activity);
				List goods = (List) msg.obj;
				if (goods == null)
					goods = new ArrayList();
				// Fewer than 10 rows means the last page, so 7 rows turn pull-loading off and 10
				// rows keep it on.
				if (goods.size() < 10)
					MerchantsGoodsActivity.getListView(activity)
							.setPullLoadEnable(false);
				else
					MerchantsGoodsActivity.getListView(activity)
							.setPullLoadEnable(true);
				if (MerchantsGoodsActivity.getGoodsAdapter(activity) == null) {
					MerchantsGoodsActivity.setGoodsAdapter(activity,
							new MerchantsGoodsAdapter(activity, goods));
					MerchantsGoodsActivity.getListView(activity).setAdapter(
							MerchantsGoodsActivity.getGoodsAdapter(activity));
				} else {
					MerchantsGoodsActivity.getGoodsAdapter(activity)
							.addGoods(goods);
				}
			}
			return;
		}
	};

}
