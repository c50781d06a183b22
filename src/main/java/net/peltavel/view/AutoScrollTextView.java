package net.peltavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯文字：文字从右向左循环滚动。先调用init(WindowManager)，再调用startScroll()。
 */
public class AutoScrollTextView extends TextView {
	private String text = "";
	private float textLength;
	private float viewWidth;
	private float step;
	private float textY;
	private boolean scrolling = false;
	private Paint paint;

	public AutoScrollTextView(Context context) {
		super(context);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Measures the text; before layout the view has no width, so the screen width is used.
	 */
	@SuppressWarnings("deprecation")
	public void init(WindowManager windowManager) {
		paint = getPaint();
		text = getText().toString();
		textLength = paint.measureText(text);
		viewWidth = getWidth();
		if (viewWidth == 0 && windowManager != null)
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		step = textLength;
		textY = getTextSize() + getPaddingTop();
	}

	public void startScroll() {
		scrolling = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (paint == null) {
			super.onDraw(canvas);
			return;
		}
		paint.setColor(getCurrentTextColor());
		// The text enters at the right edge and leaves at the left, then starts over.
		canvas.drawText(text, viewWidth + textLength - step, textY, paint);
		if (!scrolling)
			return;
		step += 0.5f;
		if (step > viewWidth + textLength * 2)
			step = textLength;
		invalidate();
	}
}
