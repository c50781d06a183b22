/*
 * Handles the score reply on the fragment's handler. Message 1 hides the action row and, if the
 * fragment is still attached, opens CoinsActivity; message 2 re-enables the score icon; any other
 * message is consumed with no change.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.CoinsActivity;

/**
 * 领取结果：1 成功，隐藏操作栏并显示金币到账；2 失败，可再次领取
 */
class AdvertScoreCallback implements Handler.Callback {

	final AdvertFragment fragment;

	AdvertScoreCallback(AdvertFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.typeLayout.setVisibility(View.GONE);
			// startActivity needs an attached fragment, so the check skips it after the page has
			// gone.
			if (fragment.isAdded()) {
				fragment.startActivity(new Intent(fragment.getActivity(), CoinsActivity.class));
			}
		} else if (msg.what == 2) {
			fragment.scoreIcon.setEnabled(true);
		}
		return true;
	}
}
