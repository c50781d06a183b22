/*
 * Hides the activity's progress display once the page reports 100 percent loaded, then lets the
 * base WebChromeClient handle the progress as usual.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.peltavel.activity.WebCoinsActivity;

public class WebCoinsChromeClient extends WebChromeClient {
	final WebCoinsActivity activity;
	
	private WebCoinsChromeClient(WebCoinsActivity activity){
		this.activity = activity;
	}
	public WebCoinsChromeClient(WebCoinsActivity activity, WebCoinsMessageHandler handler){
		this(activity);
	}
	public void onProgressChanged(WebView view, int progress) {
	    if(progress == 100){
	        // hide progress bar dialog
	    	WebCoinsActivity.hideProgress(activity);
	    }
	    super.onProgressChanged(view, progress);
	}
}
