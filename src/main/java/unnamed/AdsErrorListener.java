package unnamed;

import android.util.Log;

class AdsErrorListener implements pe {

	final AppBaseActivity activity;
	
	AdsErrorListener(AppBaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Failures are only logged, and the cached adverts stay as they were.
	 */
	@Override
	public void a(RequestError error) {
		Log.d("BaseActivity", "1");
	}
	
}
