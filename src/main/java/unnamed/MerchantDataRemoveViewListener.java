/*
 * Click listener that removes the view given at construction, not the clicked view, from
 * MerchantDataModificationActivity's item container.
 */
package unnamed;

import android.view.View;

import net.peltavel.activity.MerchantDataModificationActivity;

public class MerchantDataRemoveViewListener implements View.OnClickListener {
	MerchantDataModificationActivity activity;
	private View view;

	public MerchantDataRemoveViewListener(MerchantDataModificationActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		MerchantDataModificationActivity.getItemContainer(activity).removeView(view);
	}
}
