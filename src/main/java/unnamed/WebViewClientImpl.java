/*
 * Keeps web navigation inside the view. Links containing "tel:" open the phone dialer, and any
 * other link loads in the same view with the progress display shown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.peltavel.activity.WebActivity;

public class WebViewClientImpl extends WebViewClient {
	final WebActivity activity;
	
	private WebViewClientImpl(WebActivity activity){
		this.activity = activity;
	}
	
	public WebViewClientImpl(WebActivity activity, WebMessageHandler handler){
		this(activity);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("tel:")) {
			Uri telUri = Uri.parse( url );
            Intent intent = new Intent( Intent.ACTION_DIAL, telUri );
            activity.startActivity( intent );
		}else{
			view.loadUrl(url);
			WebActivity.showProgress(activity);
		}
	    // Returning true tells the WebView the link was handled here, so it does not load it a
	    // second time.
	    return true;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
		// On a load error the page body is replaced by a fixed message through a javascript: URL.
		view.loadUrl("javascript:document.body.innerHTML=\""+"抱歉，此网页暂时无法访问"+"\"");
	}
}
