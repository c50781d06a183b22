/*
 * Reacts to order-detail messages. On what 1 it hides the loading bar and, for a non-null order,
 * shows the content and binds it. Codes 2 through 7 all reload the order and send a broadcast
 * whose action is picked from the come_frme extra of the activity's intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.MerchantsOrderDetails2Activity;
import net.peltavel.entity.HuaKeOrderUserGoods;

public class MerchantsOrderDetails2Handler extends Handler {

	final MerchantsOrderDetails2Activity activity;

	public MerchantsOrderDetails2Handler(MerchantsOrderDetails2Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MerchantsOrderDetails2Activity
					.getLoadingBar(activity).setVisibility(View.GONE);
			HuaKeOrderUserGoods order = (HuaKeOrderUserGoods) msg.obj;
			if (order != null) {
				MerchantsOrderDetails2Activity.getContentLayout(activity).setVisibility(View.VISIBLE);
				MerchantsOrderDetails2Activity.bindGoodsTo(
						activity, order);
			}
			break;
		case 5:
		case 4:
		case 3:
		case 2:
		case 7:
		case 6:
			activity.loadOrder();
			Intent intent=new Intent();
			// Only the two exact extra values set an action; with any other value, including none,
			// the intent goes out with no action set.
			if("FragmentOrderXJ".equals(activity.getIntent().getStringExtra("come_frme"))){
				intent.setAction("net.huake.fragment.FragmentOrderXJ");
			}else if("FragmentOrderYHDJ".equals(activity.getIntent().getStringExtra("come_frme"))){
				intent.setAction("net.huake.fragment.FragmentOrderYHDJ");
			}
			activity.sendBroadcast(intent);
		}
	};

}
