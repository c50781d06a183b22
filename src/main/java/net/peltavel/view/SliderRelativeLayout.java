package net.peltavel.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import net.peltavel.R;
import net.peltavel.activity.LockActivity;

/**
 * 锁屏滑块：按住滑块图标（slider_icon）左右拖动，拖过布局宽度的三分之一后松手生效。
 * 向左滑解锁，发送LockActivity.typeOne；向右滑打开广告，发送LockActivity.typeTwo。
 * 未滑到位时滑块回到原处。
 */
public class SliderRelativeLayout extends RelativeLayout {
	/** Set by LockActivity from the shown lock advert: 2 is an advert to share, 1 one to browse. */
	public static int lockType = 1;
	/** What the last slide asked for: 0 unlock, 1 browse the advert, 2 share it. */
	public static int slideAction = 0;

	private static final int BACK_DURATION = 200;

	private Handler mainHandler;
	private View sliderIcon;
	private float downX;
	private boolean dragging = false;

	public SliderRelativeLayout(Context context) {
		super(context);
	}

	public SliderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		sliderIcon = findViewById(R.id.slider_icon);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A press on the slider icon is taken over here, whatever the icon itself handles.
		return ev.getAction() == MotionEvent.ACTION_DOWN && isOnSlider(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = isOnSlider(ev);
			downX = ev.getX();
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging)
				sliderIcon.setTranslationX(ev.getX() - downX);
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging)
				return false;
			dragging = false;
			float distance = ev.getX() - downX;
			if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(distance) > getWidth() / 3) {
				slide(distance < 0);
			} else {
				sliderIcon.animate().translationX(0).setDuration(BACK_DURATION);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isOnSlider(MotionEvent ev) {
		if (sliderIcon == null || sliderIcon.getVisibility() != View.VISIBLE)
			return false;
		// The icon may sit inside a nested layout; its rectangle is moved into this layout's
		// coordinates.
		Rect rect = new Rect();
		sliderIcon.getHitRect(rect);
		View parent = (View) sliderIcon.getParent();
		if (parent != this)
			offsetDescendantRectToMyCoords(parent, rect);
		return rect.contains((int) ev.getX(), (int) ev.getY());
	}

	private void slide(boolean unlock) {
		if (unlock) {
			slideAction = 0;
		} else {
			slideAction = lockType == 2 ? 2 : 1;
		}
		if (mainHandler != null)
			mainHandler.sendEmptyMessage(unlock ? LockActivity.typeOne : LockActivity.typeTwo);
	}
}
