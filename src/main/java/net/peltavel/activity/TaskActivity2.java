/*
 * Opens a published task: download-type tasks go to a download dialog, and all others load in a
 * WebView. It reuses TaskActivity's layout but wires only the back button. When a page load hides
 * the progress bar, the task is reported as completed through TaskCompletionTask, whose result
 * goes to completeHandler, while loadHandler serves the download dialog. Static accessors let the
 * web clients show or hide progress and read the task and the completion handler.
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

import net.peltavel.entity.HuaKePublishTask;

import unnamed.DownloadDialog;
import unnamed.ShareTypes;
import unnamed.TaskCompletionTask;
import unnamed.TaskDownloadChromeClient;
import unnamed.TaskDownloadHandler;
import unnamed.TaskDownloadWebViewClient;
import unnamed.TaskMessageHandler;

/**
 * 功能：网页交互活动控制器
 */
@SuppressLint("HandlerLeak") 
public class TaskActivity2 extends Activity implements View.OnClickListener {
	private HuaKePublishTask     publishTask = null;
	private ProgressBar          progressBar;
	private WebView              webView;
	private Button               backButton;
	private TextView             titleView;
	private Handler              loadHandler= new TaskDownloadHandler(this);
    private Handler              completeHandler= new TaskMessageHandler(this);

	/**
	 * 显示加载的进度
	 */
	public static void showProgressOf(final TaskActivity2 activity) {
		activity.showProgress();
	}

	/**
	 * 隐藏加载的进度
	 */
	public static void hideProgressOf(final TaskActivity2 activity) {
		activity.hideProgress();
	}

	/**
	 * 获取任务
	 */
	public static HuaKePublishTask getPublishTask(final TaskActivity2 activity) {
		return activity.publishTask;
	}
	
	/**
	 * 获取加载完成的处理器
	 */
	public static Handler getCompleteHandler(final TaskActivity2 activity){
		return activity.completeHandler;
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
		// The key is "publicTask", unlike TaskActivity's "task".
		if (bundle != null && bundle.containsKey("publicTask")) {
			publishTask = (HuaKePublishTask) bundle.get("publicTask");
			// Compared against SHARE_TASK_TYPE; a match opens the download dialog and the WebView
			// is left empty.
			if(publishTask.getTaskType3().equals(ShareTypes.SHARE_TASK_TYPE)){//下载形式、比如APP
				String url = publishTask.getTaskUrl();
				// The file name is the text after the last slash, e.g. ".../files/app.apk" gives
				// "app.apk"; a URL with no slash gives index 0 and so the whole URL.
				String name = url.substring(url.lastIndexOf("/")+1,url.length());
				new DownloadDialog(this,loadHandler,name)
				    .showTaskDialog(publishTask);
			}else{
				webView.loadUrl(publishTask.getTaskUrl());
				showProgress();
			}
			// The title is set in both branches.
			titleView.setText(publishTask.getTaskTitle());
		}
	}

	/**
	 * 初始化网页
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView() {
		backButton  = (Button)findViewById(R.id.back_btn);
		titleView   = (TextView)findViewById(R.id.task_title_tv);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		webView = (WebView)findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new TaskDownloadWebViewClient(this, null));
		webView.setWebChromeClient(new TaskDownloadChromeClient(this, null));
		backButton.setOnClickListener(this);
	}

	/**
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override public void onBackPressed() {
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
		}
	}

	/**
	 * 显示等待动画
	 */
	private void showProgress() {
		if (8 == progressBar.getVisibility()) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏等待动画
	 */
	private void hideProgress() {
		// The visibility check makes completion fire only on a shown-to-hidden change, so a hide
		// request while already hidden reports nothing; each load started with showProgress can
		// report once.
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
			//跳转后加载完成
			new TaskCompletionTask
			(this,publishTask,completeHandler).execute();
		}
	}

}
