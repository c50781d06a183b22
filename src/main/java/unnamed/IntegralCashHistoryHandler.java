/*
 * Fills the IntegralCashHistoryActivity list page by page from messages whose obj is a List or
 * null. Every message first ends loading: the loading view and footer spinner are hidden, the pull
 * refresh completes and the footer shows its load-more text. The first non-empty list creates the
 * adapter, later lists are appended, and a list under 20 rows hides the footer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.IntegralCashHistoryActivity;

/**
 * 提现记录处理
 */
public class IntegralCashHistoryHandler extends Handler {
	final IntegralCashHistoryActivity activity;
	
	public IntegralCashHistoryHandler(IntegralCashHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		IntegralCashHistoryActivity.getLoadingView(activity).setVisibility(View.GONE);
		IntegralCashHistoryActivity.getListView(activity).onRefreshComplete();
		IntegralCashHistoryActivity.getFooterProgress(activity).setVisibility(View.GONE);
		IntegralCashHistoryActivity.getFooterText(activity).setText("点击加载更多...");
		IntegralCashHistoryActivity.getFooterView(activity).setVisibility(View.VISIBLE);
		List listData = (List) msg.obj;
		// A null obj counts as an empty list, hides the footer and leaves the page counter
		// unchanged.
		if (listData == null) {
			listData = new ArrayList<>();
			IntegralCashHistoryActivity.getFooterView(activity).setVisibility(View.GONE);
		} else {
			// 增量刷新
			if (IntegralCashHistoryActivity.getAdapter(activity) == null) {
				// An empty first list creates no adapter, so the next non-empty list is still
				// handled as the first.
				if (listData.size() > 0) {
					IntegralCashHistoryActivity.setAdapter(activity, new IntegralCashHistoryAdapter(activity
							.getApplicationContext(), listData));
					IntegralCashHistoryActivity.getListView(activity).setAdapter(
							IntegralCashHistoryActivity.getAdapter(activity));
				}
				if (listData.size() < 20) {
					IntegralCashHistoryActivity.getFooterView(activity).setVisibility(View.GONE);
				}
			} 
			else {
				// Later pages are appended, and a short page hides the footer as the last one.
				IntegralCashHistoryActivity.getAdapter(activity).addItems(listData);
				if (listData.size() < 20) {
					IntegralCashHistoryActivity.getFooterView(activity).setVisibility(View.GONE);
				}
			}
			// Any non-null list advances the page counter, even an empty one.
			IntegralCashHistoryActivity.nextPage(activity);
		}

		// The empty view appears only when nothing has been shown yet: there are no rows now and
		// no adapter from an earlier page.
		if (listData.size() <= 0 && IntegralCashHistoryActivity.getAdapter(activity) == null) {
			IntegralCashHistoryActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
		}
	}
}
