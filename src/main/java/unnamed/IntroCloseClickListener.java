/*
 * Click listener that finishes JieShaoActivity, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import net.peltavel.activity.JieShaoActivity;

public class IntroCloseClickListener implements View.OnClickListener {
	JieShaoActivity activity;
	public IntroCloseClickListener(JieShaoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
