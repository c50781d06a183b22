/*
 * Lists published tasks in a pull-to-refresh list and routes taps by each task's record status.
 * Every load goes through loadTasks, which clears the adapter, swaps the refresh button for the
 * loading layout and starts PublishTaskListTask. Results arrive on uiHandler, and the static
 * setters let outside code store the new list and adapter. onResume checks whether an SMS invite
 * was sent while the screen was away and reloads the list when one counts. The static
 * invitePending flag and TaskGoListener.smsPending carry that state between components.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import net.peltavel.entity.HuaKePublishTask;
import net.peltavel.entity.HuaKeTask;
import net.peltavel.receiver.MyPushMessageReceiver;
import net.peltavel.view.MyListView;

import unnamed.AdvertScoreTask;
import unnamed.OnFinishListener;
import unnamed.PreferenceStore;
import unnamed.PublishTaskListTask;
import unnamed.ShareRecordTask;
import unnamed.ShareTypes;
import unnamed.TaskGoListener;
import unnamed.SmsReader;
import unnamed.TaskAdapter;
import unnamed.TaskLongClickListener;
import unnamed.TaskListMessageHandler;
import unnamed.TaskListRefreshHandler;
import unnamed.TaskRewardClickListener;
import unnamed.TaskSelectionListener;

/**
 * 功能：任务列表活动
 */
public class TaskListActivity extends Activity implements
View.OnClickListener, AdapterView.OnItemClickListener,
TaskSelectionListener, TaskLongClickListener,
OnFinishListener {
	private List<HuaKePublishTask> tasks = null;
	private PreferenceStore        helper;
	private TaskAdapter            adapter;
	private LinearLayout           loadingLayout;
	private MyListView             taskList;
	private Button                 backButton;
	private Button                 refreshButton;
	/**
	 * The message logic lives in TaskListMessageHandler, used as the Handler's callback;
	 * selections are posted to it with message code 3 and long clicks with code 2.
	 */
	private Handler                uiHandler = new Handler(new TaskListMessageHandler(this));
	/**
	 * Given to TaskGoListener and ShareRecordTask so SMS invite results come back here.
	 */
	private Handler                smsHandler= new TaskListRefreshHandler(this);
	/**
	 * Static, so it is shared by all instances and survives this activity being recreated; set on
	 * a detected invite and cleared by the next onResume after reloading.
	 */
	public static boolean          invitePending = false; //短信邀请等待验证
	
	/**
	 * 获取加载条布局
	 */
	public static LinearLayout getLoadingLayout(final TaskListActivity activity) {
		return activity.loadingLayout;
	}

	/**
	 * 设置列表适配器
	 */
	public static TaskAdapter setAdapter(final TaskListActivity activity, final TaskAdapter adapter) {
		activity.adapter = adapter;
		return activity.adapter;
	}

	/**
	 * 设置任务列表
	 */
	public static List setTasks(final TaskListActivity activity, final List tasks) {
		activity.tasks = tasks;
		return activity.tasks;
	}

	/**
	 * 加载任务列表
	 */
	public static void loadTasksOf(final TaskListActivity activity, boolean showLoadingLayout) {
		activity.loadTasks(showLoadingLayout);
	}

	/**
	 * 获取列表数据
	 */
	public static List getTasks(final TaskListActivity activity) {
		return activity.tasks;
	}

	/**
	 * 获取列表适配器
	 */
	public static TaskAdapter getAdapter(final TaskListActivity activity) {
		return activity.adapter;
	}
	
	/**
	 * 更新短信发送状态
	 */
	public static Handler getSmsHandler(final TaskListActivity activity){
		return activity.smsHandler;
	}

	/**
	 * 获取ListView
	 */
	public static MyListView getTaskList(final TaskListActivity activity) {
		return activity.taskList;
	}

	/**
	 * 获取刷新按钮
	 */
	public static Button getRefreshButton(final TaskListActivity activity) {
		return activity.refreshButton;
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_list);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		helper          = PreferenceStore.getInstance(this);
		loadingLayout   = (LinearLayout) findViewById(R.id.loading_layout);
		refreshButton   = (Button) findViewById(R.id.refresh_btn);
		backButton      = (Button) findViewById(R.id.back_btn);
		taskList        = (MyListView) findViewById(R.id.task_list);
		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		taskList.setOnItemClickListener(this);
		taskList.setonRefreshListener(this);
		// Registers this activity as the static listener of AdvertScoreTask and with the push
		// receiver, then starts the first load without the loading-layout flag.
		AdvertScoreTask.setTaskListener(this);
		MyPushMessageReceiver.register(this);
		loadTasks(false);
	}

	/**
	 * 加载任务列表
	 */
	private void loadTasks(boolean showLoadingLayout) {
		// The old adapter is dropped before each request.
		adapter = null;
		refreshButton.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// The flag is only passed on to PublishTaskListTask; the loading layout is made visible
		// here regardless.
		new PublishTaskListTask(this,uiHandler,showLoadingLayout).execute();
	}

	/**
	 * ListView Item 点击事件
	 */
	@Override public void onTaskSelected(HuaKeTask task) {
		// Both selection callbacks post the same message code, with either task type as the
		// message object.
		uiHandler.sendMessage(uiHandler.obtainMessage(3, task));
	}
	
	/**
	 * 发布任务点击事件
	 */
	@Override
	public void onPublishTaskSelected(HuaKePublishTask task){
		uiHandler.sendMessage(uiHandler.obtainMessage(3, task));
	}

	/**
	 * ListView Item长按事件
	 */
	@Override public void onTaskLongClick(HuaKeTask task) {
		// AdvertScoreTask calls this once the task's reward is granted; it posts what 2 with the
		// task.
		uiHandler.sendMessage(uiHandler.obtainMessage(2, task));
	}

	/**
	 * 下拉刷新
	 */
	@Override public void onFinish() {
		adapter = null;
		loadTasks(true);
		// Pull-to-refresh starts a load and then hides the loading layout right away, so the
		// layout loadTasks just showed stays hidden during a pull refresh.
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * 按钮点击事件监听器
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
		case R.id.refresh_btn:
			loadTasks(true);
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

	/**
	 * 活动激活、获取焦点
	 *  smsPending 短信邀请发送成功后等待验证
     * invitePending 短信邀请发送成功等待计分
	 */
	@Override public void onResume() {
		super.onResume();
		// Runs only when an SMS invite was started elsewhere; the last SMS counts as the invite if
		// its body contains both "http:" and "下载", e.g. a body with the link but without "下载" is
		// treated as failed.
		if(TaskGoListener.smsPending){
			String smsBody = new SmsReader().readLastSms(this);
			int index1 = smsBody.indexOf("http:");
			int index2 = smsBody.indexOf("下载");
			Log.e("isSend",(index1!=-1&&index2!=-1)+smsBody);
			if(index1 !=-1 && index2 != -1){
				// Set so the reload further down runs in this same onResume.
				invitePending = true;
				Toast.makeText(this,"短信邀请成功",Toast.LENGTH_SHORT).show();
				new ShareRecordTask(this,ShareTypes.SHARE_SHORT_MESSAGE,smsHandler).execute();
			}else{
				Toast.makeText(this,"短信邀请失败，请重新发送邀请！",
						Toast.LENGTH_SHORT).show();
			}
			// Cleared after one check, so the SMS is read once per invite attempt.
			TaskGoListener.smsPending = false;
		}
		
		// Reloads once, then clears the flag so later resumes do not reload again.
		if(invitePending){
			this.loadTasks(true);
			invitePending = false;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		HuaKePublishTask publishTask = 
		(HuaKePublishTask)parent.getItemAtPosition(position);
		// Status 1 starts the task and status 2 claims its reward; the listeners are called
		// directly with a null view. Other statuses do nothing.
		switch(publishTask.getTaskRecordStatus()){
		case 1:
			//未完成
			new TaskGoListener(this,publishTask,smsHandler)
			    .onClick(null);
			break;
		case 2:
			//已完成未领取
			new TaskRewardClickListener(this,
					publishTask).onClick(null);;
			break;
		}
	}
}
