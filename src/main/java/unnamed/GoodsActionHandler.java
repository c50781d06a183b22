/*
 * Handles messages for the AlipayStatusTask that GoodsDetailClickListener starts with this
 * handler, reading context and goods from that listener. If what is 1, GoodsDetailsActivity opens
 * for the goods. If what is 0 and the goods type is "4", AddBankcardActivity opens with the stored
 * user name. Any other message does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.AddBankcardActivity;
import net.peltavel.activity.GoodsDetailsActivity;

public class GoodsActionHandler extends Handler {
	
	final GoodsDetailClickListener owner;

	public GoodsActionHandler(GoodsDetailClickListener owner) {
		this.owner = owner;
	}

	/** (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1){
			Intent intent = new Intent(owner.context, GoodsDetailsActivity.class);
			intent.putExtra("who", 3);
			intent.putExtra("goodsId", owner.goods.getGoodsId());
			owner.context.startActivity(intent);
		} else {
			if ("4".equals(owner.goods.getGoodsType())) {
				if (msg.what == 0) {
					String username = PreferenceStore.getInstance(owner.context).getString("userName", "");
					Intent intent = new Intent();
					Bundle args = new Bundle();
					// bankStats 9, the user name and the goods id are passed on for
					// AddBankcardActivity to read.
					args.putInt("bankStats", 9);
					args.putString("bankUsername", username);
					intent.putExtras(args);
					intent.putExtra("goodsId", owner.goods.getGoodsId());
					intent.setClass(owner.context, AddBankcardActivity.class);
					owner.context.startActivity(intent);
				}
			}
		}
	}
	
	

}
