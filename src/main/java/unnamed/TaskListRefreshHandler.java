/*
 * Handles two task list actions on the activity's handler. Message 1 opens the coins screen and
 * removes the given task from the adapter. Message 3 reloads the tasks with a true flag. Other
 * codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.TaskListActivity;
import net.peltavel.entity.HuaKePublishTask;

public class TaskListRefreshHandler  extends Handler {
	final TaskListActivity activity;
	
	public TaskListRefreshHandler(TaskListActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what ) {
		case 1: // 兑换积分
			HuaKePublishTask huakeTask = (HuaKePublishTask)msg.obj;
			Intent intent = new Intent(activity, CoinsActivity.class);
			activity.startActivity(intent);
			// Expects the adapter to exist already.
			TaskListActivity.getAdapter(activity).removeTask(huakeTask);
			break;
		case 3:
			TaskListActivity.loadTasksOf(activity, true);
		}
	};

}
