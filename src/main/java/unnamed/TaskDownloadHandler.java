/*
 * Handles download results for the download-task screen: code 1 starts the completion task with
 * the activity's task and completion handler, and code 2 closes the screen and shows a failure
 * toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.peltavel.activity.TaskActivity2;

public class TaskDownloadHandler extends Handler {
	final TaskActivity2 activity;

	public TaskDownloadHandler(TaskActivity2 activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			new TaskCompletionTask(activity, TaskActivity2.getPublishTask(activity),
					TaskActivity2.getCompleteHandler(activity)).execute();
			break;
		case 2:// 下载失败
			activity.finish();
			Toast.makeText(activity, "app下载失败，请重新下载", Toast.LENGTH_SHORT)
					.show();
			break;

		}
	}

}
