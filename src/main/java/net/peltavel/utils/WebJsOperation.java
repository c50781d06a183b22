/*
 * The Activity that built this bridge decides what goPersonCenter does. Built from WebActivity
 * with a handler, it posts message 1. Built from WebCoinsActivity, it finishes the page itself on
 * the UI thread.
 */
package net.peltavel.utils;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import net.peltavel.activity.WebActivity;
import net.peltavel.activity.WebCoinsActivity;

/**
 * 网页中的JavaScript通过名为"client"的对象回调应用，例如 client.goPersonCenter()。
 * 回调在WebView的JavaScript线程中执行，界面操作交给主线程。
 */
public class WebJsOperation {
	/**
	 * Declared as a plain Activity so that both constructors can store their page and close() can
	 * finish either one.
	 */
	private Activity activity;
	/** WebActivity's handler; message 1 shows the personal center tab and closes the page. */
	private Handler handler;

	public WebJsOperation(WebActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Leaves handler null, which sends goPersonCenter down the close() path.
	 */
	public WebJsOperation(WebCoinsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 回到“我的”页面：WebActivity的handler收到消息1后切换主界面到第3个标签并关闭网页；
	 * WebCoinsActivity没有这个handler，只关闭网页。
	 */
	@JavascriptInterface
	public void goPersonCenter() {
		if (handler != null)
			handler.sendEmptyMessage(1);
		else
			close();
	}

	private void close() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
