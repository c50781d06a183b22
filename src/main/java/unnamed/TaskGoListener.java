/*
 * Handles a task's go button in one of two ways. SMS-invitation tasks raise the static smsPending
 * flag and open an SMS composer prefilled with the invite text, link and the user's code. Any
 * other task opens TaskActivity2 with the task as the "publicTask" extra. The handler passed to
 * the constructor is not kept.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import net.peltavel.activity.TaskActivity2;
import net.peltavel.entity.HuaKePublishTask;

/**
 * 任务“前往”：短信邀请任务打开短信编辑（返回任务列表时核对是否发出），其他任务打开任务页
 */
public class TaskGoListener implements View.OnClickListener {
	/** 短信邀请已打开，等待在任务列表 onResume 中核对 */
	public static boolean smsPending = false;

	final Activity activity;
	final HuaKePublishTask task;

	public TaskGoListener(Activity activity, HuaKePublishTask task, Handler handler) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (ShareTypes.SMS_TASK_TYPE.equals(task.getTaskType3())) {
			PreferenceStore prefs = PreferenceStore.getInstance(activity);
			String regmessageCode = prefs.getString("regmessageCode", "");
			// The invite code is the saved regmessageCode, or the stored phone number when that is
			// empty.
			String code = TextUtils.isEmpty(regmessageCode) ? prefs.getString("userTelephone", "") : regmessageCode;
			// Raised before the composer opens, so the flag is already set when the task list
			// resumes.
			smsPending = true;
			IntentUtil.sendSms(activity, "", activity.getString(R.string.invite_text)
					+ activity.getString(R.string.invite_url) + "\n邀请码：" + code);
		} else {
			Intent intent = new Intent(activity, TaskActivity2.class);
			intent.putExtra("publicTask", task);
			activity.startActivity(intent);
		}
	}
}
