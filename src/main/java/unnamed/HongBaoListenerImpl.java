package unnamed;

import net.peltavel.activity.HongBaoActivity;

public class HongBaoListenerImpl implements HongBaoCallback {
	final HongBaoActivity activity;
	public HongBaoListenerImpl(HongBaoActivity hongbaoactivity) {
		super();
		activity = hongbaoactivity;
	}


	public void refreshData() {
		HongBaoActivity.setPage(activity, 1);
		HongBaoActivity.reloadHongBaoList(activity);
	}


	public void loadData() {
		HongBaoActivity.reloadHongBaoList(activity);
	}
}
