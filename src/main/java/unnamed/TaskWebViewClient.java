/*
 * Keeps link navigation inside the task web view: each URL loads in the same view with progress
 * shown, and returning true stops the system from handling it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.peltavel.activity.TaskActivity;

public class TaskWebViewClient extends WebViewClient {

	final TaskActivity activity;

	private TaskWebViewClient(TaskActivity activity) {
		this.activity = activity;

	}

	public TaskWebViewClient(TaskActivity activity, TaskHandler handler) {
		this(activity);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView v, String url) {
		v.loadUrl(url);
		TaskActivity.showProgressOf(activity);
		return true;
	}

}
