/*
 * Lists published tasks, each row showing a count out of 5, an icon, title, content, score and
 * experience gains, and an action button driven by the task's record status. Rows are reused
 * through a TaskViewHolder kept in the tag. Status 1 hands the activity, task and handler to a
 * TaskGoListener. Status 2 hands this adapter and the task to a TaskClickListener, and status 3
 * clears the listener. removeTask drops a task from the shared list and redraws.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.entity.HuaKePublishTask;

public class TaskAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HuaKePublishTask> tasks;
	Activity activity;
	Handler handler;

	public TaskAdapter(Activity activity, List<HuaKePublishTask> taskGroup,
			Handler handler) {
		this.activity = activity;
		this.tasks = taskGroup;
		this.handler = handler;
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return this.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_task, null);
			holder = new TaskViewHolder();
			holder.taskNum = (TextView) convertView.findViewById(R.id.task_num);
			holder.icon = (ImageView) convertView.findViewById(R.id.task_icon);
			holder.title = (TextView) convertView.findViewById(R.id.task_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.task_content);
			holder.scores = (TextView) convertView
					.findViewById(R.id.task_scores);
			holder.experience = (TextView) convertView
					.findViewById(R.id.task_experience);
			holder.thumb = (ImageView) convertView.findViewById(R.id.btn_add);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.task_action);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.task_record_status);
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		HuaKePublishTask task = tasks.get(position);
		String taskNum = task.getTaskNum();
		// The count view is hidden when the task number is null or empty, so the /5 text set below
		// only shows alongside a number; for example, 3 shows 3/5.
		if (!TextUtils.isEmpty(taskNum))
			holder.taskNum.setVisibility(View.VISIBLE);
		else
			holder.taskNum.setVisibility(View.GONE);
		// 设置图片
		holder.icon.setTag(task.getImg());
		// The launcher image is set first so a recycled row does not show its previous task's
		// picture while the new one loads, or when the task has no image.
		holder.icon.setImageResource(R.drawable.ic_launcher);
		// The tag was just set to the same URL, so the load depends only on the URL being
		// non-empty.
		if (!TextUtils.isEmpty(task.getImg()))
			if (holder.icon.getTag() != null
					&& holder.icon.getTag().equals(task.getImg()))
				ImageLoader.getInstance().displayImage(task.getImg(), holder.icon);

		// 添加任务编号，数量后加/5
		holder.taskNum.setText(taskNum + "/5");
		holder.title.setText(task.getTaskTitle());
		holder.content.setText(task.getTaskContent());
		holder.scores.setText("+" + task.getTaskScores());
		holder.experience.setText("+" + task.getUserExperience());

		int status = task.getTaskRecordStatus();
		switch (status) {
		// Statuses 1 and 3 share the btn_1 background and hide the status icon; only status 2
		// shows the status icon, with btn_2.
		case 1:
			holder.statusIcon.setVisibility(View.GONE);
			holder.actionButton.setText("前往");
			holder.actionButton.setTextColor(android.graphics.Color.BLACK);
			holder.actionButton.setBackgroundResource(R.drawable.btn_1);

			holder.actionButton.setOnClickListener(new TaskGoListener(activity,
					task, handler));

			break;
		case 2:
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.actionButton.setText("领奖");
			holder.actionButton.setTextColor(android.graphics.Color.BLACK);
			holder.actionButton.setBackgroundResource(R.drawable.btn_2);

			holder.actionButton.setOnClickListener(new TaskClickListener(this,
					task));
			break;
		case 3:
			holder.statusIcon.setVisibility(View.GONE);
			holder.actionButton.setText("完成");
			holder.actionButton.setTextColor(android.graphics.Color.BLACK);
			holder.actionButton.setBackgroundResource(R.drawable.btn_1);
			// The listener must be cleared because the row may be recycled from a status 1 or 2
			// row, whose listener would otherwise still fire.
			holder.actionButton.setOnClickListener(null);

			break;
		}

		return convertView;
	}


	// 删除任务
	public void removeTask(HuaKePublishTask task) {
		// List.remove(Object) matches by equals and removes only the first match; with no match
		// the list is unchanged, but the view still redraws.
		this.tasks.remove(task);
		notifyDataSetChanged();
	}
	
}
