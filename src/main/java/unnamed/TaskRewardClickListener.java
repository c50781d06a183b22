/*
 * On click, submits the task given at construction to a scores endpoint chosen by its first type.
 * Type 1 and type 2 each use their own address, and any other type does nothing. The submission
 * runs as a PublishTaskSubmit that is passed the activity's SMS handler.
 */
package unnamed;

import android.view.View;

import net.peltavel.activity.TaskListActivity;
import net.peltavel.entity.HuaKePublishTask;

public class TaskRewardClickListener  implements View.OnClickListener{
	final TaskListActivity activity;
	/**
	 * The default object is replaced by the constructor argument.
	 */
	HuaKePublishTask task = new HuaKePublishTask();
	
	public TaskRewardClickListener(TaskListActivity activity, HuaKePublishTask task) {
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		if(task.getTaskType1()==1){
			// system task
			new PublishTaskSubmit(activity, task, TaskListActivity.getSmsHandler(activity)).execute(new String[]{"http://www.scores.example/huaKeUserScoresAction/userTaskScoresAddSystem.do"});
		}else if(task.getTaskType1()==2){
			new PublishTaskSubmit(activity, task, TaskListActivity.getSmsHandler(activity)).execute(new String[]{"http://www.scores.example/huaKeUserScoresAction/userTaskScoresAddNew.do"});
		}
	}

}
