/*
 * Shows one task's web page in a WebView with JavaScript on and, when the task button is pressed,
 * submits the task for scoring through AdvertScoreTask. onCreate must bind the views before
 * loadTask, because loadTask uses the WebView and the title view. The static showProgressOf and
 * hideProgressOf let the web clients, which are given this activity, drive the progress bar.
 * getTask and getTaskButton expose the task and the button to that outside code.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.peltavel.entity.HuaKeTask;

import unnamed.AdvertScoreTask;
import unnamed.TaskChromeClient;
import unnamed.TaskHandler;
import unnamed.TaskWebViewClient;

/**
 * 功能：网页交互活动控制器
 */
@SuppressLint("HandlerLeak")
public class TaskActivity extends Activity implements View.OnClickListener {
	private HuaKeTask            task;
	private ProgressBar          progressBar;
	private WebView              webView;
	private Button               backButton;
	private Button               taskButton;
	private TextView             titleView;
	/**
	 * Receives the score task's result; created with this activity.
	 */
	private Handler              taskHandler= new TaskHandler(this);

	/**
	 * 显示加载的进度
	 */
	public static void showProgressOf(final TaskActivity activity) {
		activity.showProgress();
	}

	/**
	 * 隐藏加载的进度
	 */
	public static void hideProgressOf(final TaskActivity activity) {
		activity.hideProgress();
	}

	/**
	 * 获取任务
	 */
	public static HuaKeTask getTask(final TaskActivity activity) {
		return activity.task;
	}

	/**
	 * 获取完成按钮
	 */
	public static Button getTaskButton(final TaskActivity activity) {
		return activity.taskButton;
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		initWebView();
		loadTask();
	}

	/**
	 * 加载网页
	 */
	private void loadTask() {
		Bundle bundle = getIntent().getExtras();
		// Without a "task" extra nothing loads and task stays null.
		if (bundle != null && bundle.containsKey("task")) {
			task = (HuaKeTask) bundle.get("task");
			// The progress bar is shown here and, within this class, is hidden only through
			// hideProgressOf.
			webView.loadUrl(task.getTaskUrl());
			showProgress();
			titleView.setText(task.getTaskTitle());
		}
	}

	/**
	 * 初始化网页
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView() {
		backButton  = (Button)findViewById(R.id.back_btn);
		taskButton  = (Button)findViewById(R.id.task_button);
		titleView   = (TextView)findViewById(R.id.task_title_tv);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		webView = (WebView)findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new TaskWebViewClient(this, null));
		webView.setWebChromeClient(new TaskChromeClient(this, null));
		backButton.setOnClickListener(this);
		taskButton.setOnClickListener(this);
	}

	/**
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override public void onBackPressed() {
		// Back steps through the page history first and only leaves the screen once there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			super.onBackPressed();
		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.task_button:
			// Disabled before the request so repeated taps cannot send the same task again while
			// it runs; getTaskButton lets other code re-enable it.
			taskButton.setEnabled(false);
			new AdvertScoreTask(this, taskHandler, task, 2).execute("http://www.service.example/userScoresAction/userTaskScoresAdd.do");
			break;
		}
	}

	/**
	 * 显示等待动画
	 */
	private void showProgress() {
		// 8 is the value of View.GONE, so the bar is shown only when it is gone; an INVISIBLE bar
		// stays hidden.
		if (8 == progressBar.getVisibility()) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏等待动画
	 */
	private void hideProgress() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}

}
