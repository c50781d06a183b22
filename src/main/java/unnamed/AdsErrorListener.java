/*
 * Volley error callback for the advert request: it only writes a debug log line tagged
 * "BaseActivity" and does not touch the advert cache.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {

	final AppBaseActivity activity;
	
	AdsErrorListener(AppBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("BaseActivity", "1");
	}
	
}
