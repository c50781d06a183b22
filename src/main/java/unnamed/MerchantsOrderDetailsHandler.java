/*
 * On what 1 it binds a non-null order to the screen; on what 2 it records a completed exchange,
 * shows a toast and finishes the activity; other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.MerchantsOrderDetailsActivity;
import net.peltavel.entity.HuaKeOrderUserGoods;

public class MerchantsOrderDetailsHandler extends Handler {

	final MerchantsOrderDetailsActivity activity;

	public MerchantsOrderDetailsHandler(MerchantsOrderDetailsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// Read-add-write on the stored mergold value with a default of 0: 10.5 stored plus a
			// goods total of 4 writes 14.5.
			float gold = MerchantsOrderDetailsActivity.getUserPrefs(activity)
					.getFloat("mergold", 0.0F);
			MerchantsOrderDetailsActivity.getUserPrefs(activity).putFloat("mergold",
					gold + MerchantsOrderDetailsActivity.getGoodsTotal(activity));
			ToastUtil.show(activity, "兑换成功");
			activity.finish();
			break;
		case 1:
			HuaKeOrderUserGoods goods = (HuaKeOrderUserGoods) msg.obj;
			if (goods != null) {
				MerchantsOrderDetailsActivity.bindGoodsTo(activity, goods);
			}
			break;
		}
	};

}
