package unnamed;

import android.view.View;

import net.peltavel.activity.MerchantDataPerfectActivity;

/**
 * Click listener that removes the view given at construction, not the clicked view, from
 * MerchantDataPerfectActivity's item container.
 */
public class MerchantPerfectRemoveViewListener implements View.OnClickListener {
	MerchantDataPerfectActivity activity;
	private View view;

	public MerchantPerfectRemoveViewListener(MerchantDataPerfectActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		MerchantDataPerfectActivity.getItemContainer(activity).removeView(view);
	}
}
