/*
 * Updates the HongbaoShouruActivity screen from load messages. A value of 1 carries a HongBao with
 * header totals and one page of detail rows, 0 reports a failed load and 5 carries a total page
 * count. Whatever msg.what is, endRefresh runs after the switch, so every message ends the pull
 * refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.HongbaoShouruActivity;
import net.peltavel.entity.HongBao;

/**
 * 红包收入处理
 */
public class HongbaoShouruHandler extends Handler {
	final HongbaoShouruActivity activity;
	
	private HongbaoShouruHandler(HongbaoShouruActivity activity) {
		this.activity = activity;
	}

	public HongbaoShouruHandler(HongbaoShouruActivity activity, HongbaoShouruCloseListener marker) {
		this(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
			case 1: 
				HongBao hongBao = (HongBao)msg.obj;
				// A null HongBao skips all view updates but still advances the page counter.
				if(hongBao != null){
					HongbaoShouruActivity.getPhoneText(activity).setText(hongBao.getRed()+"元");
					HongbaoShouruActivity.getNicknameText(activity).setText(hongBao.getCounter());
					// Page 1 clears the stored rows before anything is added, even when the new
					// detail list is empty.
					if (HongbaoShouruActivity.getPage(activity) == 1) {
						HongbaoShouruActivity.getIncomeList(activity).clear();
					}
					if (hongBao.getDetailList().size() > 0) {
						HongbaoShouruActivity.getIncomeList(activity).addAll(hongBao.getDetailList());
						// 增量刷新
						if (HongbaoShouruActivity.getAdapter(activity) == null) {
							HongbaoShouruActivity.setAdapter(activity, new HongbaoShouruAdapter(activity, 0, HongbaoShouruActivity.getIncomeList(activity)));
							HongbaoShouruActivity.getListView(activity).setAdapter(HongbaoShouruActivity.getAdapter(activity));
						} else {
							HongbaoShouruActivity.getAdapter(activity).notifyDataSetChanged();
						}
					}
					// getDetailList() must not be null. Fewer than 10 rows marks the last page and
					// turns pull-to-load off.
					if (hongBao.getDetailList().size() < 10) {
						HongbaoShouruActivity.getListView(activity).setPullLoadEnable(false);
					} else {
						HongbaoShouruActivity.getListView(activity).setPullLoadEnable(true);
					}
				}
				HongbaoShouruActivity.nextPage(activity);
				break;
			case 0:
				ToastUtil.show(activity, "红包收入加载失败");
				break;
			case 5:
				int totalPage = (Integer)msg.obj; 
				// This follows the same rule as HongBaoActivityHandler: a page counter minus one
				// equal to the total, for example 5 with 4 pages, turns pull-to-load off.
				if((HongbaoShouruActivity.getPage(activity)-1) == totalPage){
					HongbaoShouruActivity.getListView(activity).setPullLoadEnable(false);
				}else{
					HongbaoShouruActivity.getListView(activity).setPullLoadEnable(true);
				}
				break;
			default:
				break;
		}
		HongbaoShouruActivity.endRefresh(activity);
	}
}
