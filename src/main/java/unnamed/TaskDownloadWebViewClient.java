/*
 * Keeps link navigation inside the download-task web view: each requested URL loads in the same
 * view with progress shown, and returning true stops the system from handling the URL itself.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.peltavel.activity.TaskActivity2;

public class TaskDownloadWebViewClient extends WebViewClient {

	final TaskActivity2 activity;

	private TaskDownloadWebViewClient(TaskActivity2 activity) {
		this.activity = activity;

	}

	public TaskDownloadWebViewClient(TaskActivity2 activity,
			TaskDownloadHandler handler) {
		this(activity);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView v, String url) {
		v.loadUrl(url);
		TaskActivity2.showProgressOf(activity);
		return true;
	}

}
