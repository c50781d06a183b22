/*
 * Refresh resets the page to 1 before requesting the list, while load more requests the list
 * without touching the page.
 */
package unnamed;

import net.peltavel.activity.HongBaoActivity;

public class HongBaoListenerImpl implements HongBaoCallback {
	final HongBaoActivity activity;
	public HongBaoListenerImpl(HongBaoActivity hongBaoActivity) {
		super();
		activity = hongBaoActivity;
	}


	public void onRefresh() {
		HongBaoActivity.setPage(activity, 1);
		HongBaoActivity.requestHongBaoList(activity);
	}


	public void onLoadMore() {
		HongBaoActivity.requestHongBaoList(activity);
	}
}
