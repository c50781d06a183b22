/*
 * Hides the download-task screen's progress view once the page reports 100; lower values only go
 * to the superclass.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.peltavel.activity.TaskActivity2;

public class TaskDownloadChromeClient extends WebChromeClient {
	final TaskActivity2 activity;

	private TaskDownloadChromeClient(TaskActivity2 activity) {
		this.activity = activity;

	}

	public TaskDownloadChromeClient(TaskActivity2 activity,
			TaskDownloadHandler handler) {
		this(activity);

	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Only the exact value 100 counts, so values below it leave the progress view showing.
		if (newProgress == 100) {
			TaskActivity2.hideProgressOf(activity);

		}
		super.onProgressChanged(view, newProgress);
	}
}
