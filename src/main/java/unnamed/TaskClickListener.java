/*
 * Click handler for a task's status 2 button that starts a PublishTaskSubmit with the adapter's
 * activity and handler. Task types 1 and 2 post to different score endpoints, and any other type
 * does nothing. A null type throws NullPointerException when it is unboxed.
 */
package unnamed;

import android.view.View;

import net.peltavel.entity.HuaKePublishTask;

class TaskClickListener implements View.OnClickListener {
	final TaskAdapter adapter;
	HuaKePublishTask task;

	public TaskClickListener(TaskAdapter adapter, HuaKePublishTask task) {
		this.adapter=adapter;
		this.task = new HuaKePublishTask();
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		// 按任务类型调用不同的积分接口
		if (task.getTaskType1().intValue() == 1) {
			new PublishTaskSubmit(adapter.activity, task, adapter.handler)
					.execute("http://www.shop.example/huaKeUserScoresAction/userTaskScoresAddSystem.do");
		} else if (task.getTaskType1().intValue() == 2) {
			new PublishTaskSubmit(adapter.activity, task, adapter.handler)
					.execute("http://www.shop.example/huaKeUserScoresAction/userTaskScoresAddNew.do");
		}
	}
}
