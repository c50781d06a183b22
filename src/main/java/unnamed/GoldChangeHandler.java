/*
 * Applies one loaded page of goods to the gold exchange list on the main thread. It first clears
 * the loading state, then either adds the page to the list or, when no result came, shows the
 * empty text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.GoldChangeViewActivity;

public class GoldChangeHandler extends Handler {
	final GoldChangeViewActivity activity;

	public GoldChangeHandler(GoldChangeViewActivity goldChangeViewActivity) {
		super();
		activity = goldChangeViewActivity;
	}

	public void handleMessage(Message message) {
		GoldChangeViewActivity.getFooterView(activity).setVisibility(View.VISIBLE);
		GoldChangeViewActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		GoldChangeViewActivity.getGoodsList(activity).setVisibility(View.VISIBLE);
		GoldChangeViewActivity.getGoodsList(activity).stopLoadMore();
		GoldChangeViewActivity.getEmptyText(activity).setVisibility(View.GONE);
		if(message.obj != null) {
			// The page counter moves on only when a result arrived.
			GoldChangeViewActivity.nextPage(activity);
			List list = (List)message.obj;
			if(list == null)
				list = new ArrayList();
			// Example: a page of 7 items is shorter than 10, so the footer is hidden; a page of 10
			// keeps it visible.
			if(list.size() < 10)
				GoldChangeViewActivity.getFooterView(activity).setVisibility(View.GONE);
			// The first page creates the adapter; later pages are appended to it.
			if(GoldChangeViewActivity.getAdapter(activity) == null) {
				GoldChangeViewActivity.setAdapter(activity, new GoodsAdapter(activity, list, 
						GoldChangeViewActivity.getGoodsType(activity)));
				GoldChangeViewActivity.getGoodsList(activity).setAdapter(GoldChangeViewActivity.getAdapter(activity));
			} else {
				GoldChangeViewActivity.getAdapter(activity).addGoods(list);
			}
		} else {
			GoldChangeViewActivity.getFooterView(activity).setVisibility(View.GONE);
			GoldChangeViewActivity.getGoodsList(activity).setVisibility(View.GONE);
			GoldChangeViewActivity.getEmptyText(activity).setVisibility(View.VISIBLE);
		}
	}
}
