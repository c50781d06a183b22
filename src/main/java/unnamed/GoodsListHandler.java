/*
 * Receives one page of goods on the main thread, stores it in the activity and advances the page.
 * It then shows the page, creating the adapter on the first page and appending to it afterwards.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.GoodsListActivity;

@SuppressLint("HandlerLeak")
public class GoodsListHandler extends Handler {
	final GoodsListActivity activity;
	public GoodsListHandler(GoodsListActivity goodsListActivity) {
		super();
		activity = goodsListActivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		GoodsListActivity.setGoods(activity, (List) message.obj);
		GoodsListActivity.nextPage(activity);
		activity.refreshGoods();
		// A null obj is replaced by an empty list so the size check below works.
		if (GoodsListActivity.getGoods(activity) == null)
			GoodsListActivity.setGoods(activity, new ArrayList());
		// Fewer than 10 items, e.g. 4, disables pull-to-load; 10 or more keeps it enabled.
		if (GoodsListActivity.getGoods(activity).size() < 10)
			GoodsListActivity.getListView(activity).setPullLoadEnable(false);
		else
			GoodsListActivity.getListView(activity).setPullLoadEnable(true);
		if (GoodsListActivity.getAdapter(activity) == null) {
			GoodsListActivity.setAdapter(activity, new GoodsListAdapter(activity, GoodsListActivity.getGoods(activity)));
			GoodsListActivity.getListView(activity).setAdapter(GoodsListActivity.getAdapter(activity));
		} else {
			GoodsListActivity.getAdapter(activity).addGoods(GoodsListActivity.getGoods(activity));
		}
	}
}
