/*
 * Tapping the end popup's image only dismisses it through dismissAndNotify, which may post the
 * undrawn-entries notification.
 */
package unnamed;

import android.view.View;

class PendingRewardsClickListener implements View.OnClickListener {
	final CallStateAdListener owner;
	final View view;

	PendingRewardsClickListener(CallStateAdListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		owner.dismissAndNotify(owner.context, view);
	}
}
