/*
 * Shows views in a system overlay window above other screens and removes them after a delay or
 * after a countdown in one-second steps. One shared instance holds the WindowManager and a
 * main-looper Handler that schedules each removal. remove skips views that are no longer attached,
 * so a timer that fires late does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 悬浮窗管理：来电、通话结束时在其他界面之上显示广告，到时自动移除
 */
public class FloatWindowManager {

	private static FloatWindowManager instance;

	private WindowManager windowManager;
	private Handler handler = new Handler(Looper.getMainLooper());

	private FloatWindowManager(Context context) {
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Only the context passed on the first call is used.
	 */
	public static synchronized FloatWindowManager getInstance(Context context) {
		if (instance == null) {
			instance = new FloatWindowManager(context);
		}
		return instance;
	}

	/**
	 * 显示悬浮窗，duration 毫秒后移除
	 */
	public void show(final View view, int duration) {
		add(view);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				remove(view);
			}
		}, duration);
	}

	/**
	 * 显示悬浮窗并在 countdownView 中倒数 seconds 秒，到 0 时移除
	 */
	public void showCountdown(final View view, final TextView countdownView, final int seconds) {
		add(view);
		countdownView.setText(String.valueOf(seconds));
		handler.postDelayed(new Runnable() {
			int left = seconds;

			@Override
			public void run() {
				// With seconds 3, the text reads 3, then 2 and 1 a second apart, and the view is
				// removed at three seconds.
				left--;
				// A view removed elsewhere has no parent, so the ticking stops.
				if (left <= 0 || view.getParent() == null) {
					remove(view);
				} else {
					countdownView.setText(String.valueOf(left));
					handler.postDelayed(this, 1000);
				}
			}
		}, 1000);
	}

	/**
	 * 移除悬浮窗；已移除的不再处理
	 */
	public void remove(View view) {
		if (view.getParent() != null) {
			windowManager.removeView(view);
		}
	}

	private void add(View view) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// API 26 and later require TYPE_APPLICATION_OVERLAY for overlays.
		params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowManager.addView(view, params);
	}
}
