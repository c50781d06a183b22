/*
 * Click listener that finishes the HongbaoShouruActivity it was built with, closing that screen.
 */
package unnamed;

import android.view.View;

import net.peltavel.activity.HongbaoShouruActivity;

/**
 * 红包，关闭按钮事件
 */
public class HongbaoShouruCloseListener implements View.OnClickListener {
	final HongbaoShouruActivity activity;
	
	public HongbaoShouruCloseListener(HongbaoShouruActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
