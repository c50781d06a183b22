/*
 * Handles task results for the task screen: code 1 opens the coins screen, hides the task button
 * and marks the task as no longer doable, and code 2 re-enables the task button.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.TaskActivity;

/**
 * 
 * 任务中心异步处理类
 * 
 */
public class TaskHandler extends Handler {

	final TaskActivity activity;

	public TaskHandler(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			Intent intent = new Intent(activity, CoinsActivity.class);
			activity.startActivity(intent);
			TaskActivity.getTaskButton(activity).setVisibility(View.GONE);
			// Marking the task as not doable keeps the button hidden when the chrome client checks
			// the task again after the next full page load.
			TaskActivity.getTask(activity).setCanDoTask(false);
			break;
		case 2:
			TaskActivity.getTaskButton(activity).setEnabled(true);

			break;
		}
	}
}
