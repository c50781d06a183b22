/*
 * Closes the start popup on tap but, unlike dismissAndNotify, keeps currentAdvert, so the end
 * popup still shows that advert.
 */
package unnamed;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final CallStateAdListener owner;
	final View view;

	PopupDismissListener(CallStateAdListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		try {
			owner.windowManager.remove(view);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
