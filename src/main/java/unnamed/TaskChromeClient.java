/*
 * Reacts to page-load progress in the task web view: at 100 it hides the activity's progress and
 * shows the task button only when a task is loaded and can still be done.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.peltavel.activity.TaskActivity;

public class TaskChromeClient extends WebChromeClient {

	final TaskActivity activity;

	private TaskChromeClient(TaskActivity activity) {
		this.activity = activity;
	}

	public TaskChromeClient(TaskActivity activity, TaskHandler handler) {
		this(activity);

	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			TaskActivity.hideProgressOf(activity);
			if (TaskActivity.getTask(activity) != null
					&& TaskActivity.getTask(activity).isCanDoTask()) {
				TaskActivity.getTaskButton(activity).setVisibility(View.VISIBLE);
			} else {
				TaskActivity.getTaskButton(activity).setVisibility(View.GONE);
			}
		}
		// The superclass call follows in every case, including intermediate progress values.
		super.onProgressChanged(view, newProgress);
	}
}
