/*
 * Reports task outcomes on the download-task screen: code 1 shows a completion toast with the task
 * title and sets the task list's static invite-pending flag, and code 2 asks the user to continue.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.TaskActivity2;
import net.peltavel.activity.TaskListActivity;

public class TaskMessageHandler extends Handler {
	final TaskActivity2 activity;

	public TaskMessageHandler(TaskActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 任务完成
		case 1:
			ToastUtil.show(activity,
					"任务[" + TaskActivity2.getPublishTask(activity).getTaskTitle()
							+ "]完成");
			TaskListActivity.invitePending = true;
			break;
		case 2:
			ToastUtil.show(activity, "请继续完成任务.");
			break;
		}
	}
}
