package unnamed;

import net.peltavel.activity.HongBaoActivity;

public class HongBaoListenerImpl implements HongBaoCallback {
	final HongBaoActivity activity;
	public HongBaoListenerImpl(HongBaoActivity hongbaoactivity) {
		super();
		activity = hongbaoactivity;
	}


	public void onRefresh() {
		HongBaoActivity.setPage(activity, 1);
		HongBaoActivity.requestHongBaoList(activity);
	}


	public void onLoadMore() {
		HongBaoActivity.requestHongBaoList(activity);
	}
}
