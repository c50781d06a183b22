/*
 * Hides the web screen's progress display once the page reports 100 percent loaded, then passes
 * the progress on to the base WebChromeClient.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.peltavel.activity.WebActivity;

public class WebViewChromeClient extends WebChromeClient {
	final WebActivity activity;
	
	private WebViewChromeClient(WebActivity activity){
		this.activity = activity;
	}
	public WebViewChromeClient(WebActivity activity, WebMessageHandler handler){
		this(activity);
	}
	public void onProgressChanged(WebView view, int progress) {
	    if(progress == 100){
	        // hide progress bar dialog
	    	WebActivity.hideProgress(activity);
	    }
	    super.onProgressChanged(view, progress);
	}
}
