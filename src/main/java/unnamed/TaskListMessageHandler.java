/*
 * Applies task list updates posted to the activity's handler and then reattaches the list. Message
 * 1 replaces the tasks with a loaded list. Message 2 marks every task whose id matches the
 * finished task as no longer doable. Message 3 appends one task. While no adapter exists yet, the
 * tasks are reordered with completed ones first and a TaskAdapter is built over that list. The
 * list view then receives the adapter and the refresh and loading indicators are reset. Returning
 * false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.TaskListActivity;
import net.peltavel.entity.HuaKePublishTask;
import net.peltavel.entity.HuaKeTask;

public class TaskListMessageHandler implements Handler.Callback {
	final TaskListActivity activity;
	
	public TaskListMessageHandler(TaskListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			TaskListActivity.getLoadingLayout(activity).setVisibility(View.GONE);
			List<HuaKePublishTask> loadedTasks = (List<HuaKePublishTask>) msg.obj;
			// A fresh list replaces the activity's, so earlier tasks are dropped.
			TaskListActivity.setTasks(activity, new ArrayList<HuaKePublishTask>());
			TaskListActivity.getTasks(activity).addAll(loadedTasks);
			break;
		case 2: // 任务完成
			HuaKeTask huaKeTask = (HuaKeTask) msg.obj;
			// Every matching task is updated, not just the first.
			for (int i = 0; i < TaskListActivity.getTasks(activity).size(); i++) {
				HuaKePublishTask task = (HuaKePublishTask) TaskListActivity.getTasks(activity).get(i);
				if(huaKeTask.getTaskId().equals(task.getTaskId())){
					((HuaKePublishTask) TaskListActivity.getTasks(activity).get(i)).setCanDoTask(false);
				}
			}
			break;
		case 3:
			HuaKePublishTask  resultPublishTask = (HuaKePublishTask) msg.obj;
			TaskListActivity.getTasks(activity).add(resultPublishTask);
			break;
		}
		TaskListActivity.getTasks(activity).size();
		// Reordering happens only when the adapter is first built; tasks added later by message 3
		// stay at the end.
		if(TaskListActivity.getAdapter(activity)==null){
			List<HuaKePublishTask> completedTasks = new ArrayList<HuaKePublishTask>();
			List<HuaKePublishTask> pendingTasks= new ArrayList<HuaKePublishTask>();
			for (int i = 0; i < TaskListActivity.getTasks(activity).size(); i++) {
				HuaKePublishTask publishTask = (HuaKePublishTask) TaskListActivity.getTasks(activity).get(i);
				// Status 2 counts as completed.
				if(publishTask.getTaskRecordStatus()==2){
					// completed
					completedTasks.add(publishTask);
				}else{
					pendingTasks.add(publishTask);
				}
			}
			
			// completed tasks are placed before the pending ones
			TaskListActivity.getTasks(activity).removeAll(TaskListActivity.getTasks(activity));
			TaskListActivity.getTasks(activity).addAll(pendingTasks);
			// Inserting at index 0 after the pending tasks puts completed ones first, each group
			// keeping its order; for example A(2), B(0), C(2) becomes A, C, B.
			TaskListActivity.getTasks(activity).addAll(0, completedTasks);
			TaskListActivity.setAdapter(activity, new TaskAdapter(activity,  TaskListActivity.getTasks(activity), TaskListActivity.getSmsHandler(activity)));
		}
		TaskListActivity.getTaskList(activity).setAdapter(TaskListActivity.getAdapter(activity));
		TaskListActivity.getTaskList(activity).onRefreshComplete();
		TaskListActivity.getRefreshButton(activity).setVisibility(View.VISIBLE);
		TaskListActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		return false;
	}

}
