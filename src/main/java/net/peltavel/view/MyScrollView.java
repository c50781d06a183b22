package net.peltavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollGestureListener;

/**
 * 只在竖直方向滑动时才拦截触摸事件的ScrollView，横向滑动留给内部的控件（如ViewPager）。
 */
public class MyScrollView extends ScrollView {
	private GestureDetector gestureDetector;
	private boolean canScroll;

	public MyScrollView(Context context) {
		super(context);
		init(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		canScroll = true;
	}

	public static boolean canScroll(MyScrollView scrollView) {
		return scrollView.canScroll;
	}

	public static void setCanScroll(MyScrollView scrollView, boolean canScroll) {
		scrollView.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Each new gesture may scroll again.
		if (ev.getAction() == MotionEvent.ACTION_UP)
			canScroll = true;
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
