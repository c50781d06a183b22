/*
 * Pull callbacks for the HongbaoShouruActivity list. Refresh restarts at page 1, which makes
 * HongbaoShouruHandler clear the old rows, while load-more requests the current page.
 */
package unnamed;

import net.peltavel.activity.HongbaoShouruActivity;

/**
 * 上拉，下啦
 */
public class HongbaoShouruPullListener implements HongBaoCallback {
	final HongbaoShouruActivity activity;
	
	public HongbaoShouruPullListener(HongbaoShouruActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		//刷新时从第一页数据开始加载
		HongbaoShouruActivity.setPage(activity, 1);
		HongbaoShouruActivity.requestIncomeList(activity);
	}

	@Override
	public void onLoadMore() {
		HongbaoShouruActivity.requestIncomeList(activity);
	}
}
