/*
 * Click handler for a goods item: goods of type "4" first run AlipayStatusTask with a
 * GoodsActionHandler, which picks the next screen from the task's message, while any other type
 * opens GoodsInfoActivty with the goods id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.entity.HuakeGoods;

public class GoodsDetailClickListener implements View.OnClickListener {
	
	Context context;
	HuakeGoods goods;
	private PreferenceStore preferences;
	private Handler handler;
	
	public GoodsDetailClickListener(Context context, HuakeGoods goods) {
		this.context = context;
		this.goods = goods;
		preferences = PreferenceStore.getInstance(context);
		// The handler keeps this listener to read context and goods when a message arrives.
		handler = new GoodsActionHandler(this);
	}

	/** (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if ("4".equals(goods.getGoodsType())) {
			new AlipayStatusTask(context, handler).execute();
		} else {
			Intent intent = new Intent(context, GoodsInfoActivty.class);
			intent.putExtra("who", 3);
			intent.putExtra("goodsId", goods.getGoodsId());
			context.startActivity(intent);
		}
	}

}
