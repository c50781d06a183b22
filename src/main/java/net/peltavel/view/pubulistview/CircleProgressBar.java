/*
 * Shows a spinning arc from SpinnerDrawable as the image, drawn over a round background shaped by
 * RadialGlowShape, with sizes turned from dp into pixels by the screen density. The spinner runs
 * only while the view is attached and visible: attaching starts it if the view is visible,
 * detaching stops it, and each setVisibility call starts or stops it.
 */
package net.peltavel.view.pubulistview;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RadialGlowShape;
import unnamed.SpinnerDrawable;

/**
 * 圆形加载进度（Material风格）：带光晕的圆形底板上转动的弧线，显示时转动，隐藏或移出窗口时停止。
 */
public class CircleProgressBar extends ImageView {
	/** Sizes in dp. */
	private static final int CIRCLE_DIAMETER = 40;
	private static final float GLOW_RADIUS = 3.5f;
	private static final int BACKGROUND_COLOR = 0xfffafafa;
	private static final int PROGRESS_COLOR = 0xff2196f3;

	private SpinnerDrawable spinner;

	public CircleProgressBar(Context context) {
		super(context);
		init(context);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * setBackgroundDrawable is the older form of setBackground, kept so the view works below API
	 * 16.
	 */
	@SuppressWarnings("deprecation")
	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// The casts cut off fractions: at density 3 the circle is 120 px wide and the glow 10 px,
		// since 10.5 is truncated.
		ShapeDrawable background = new ShapeDrawable(new RadialGlowShape(this, (int) (GLOW_RADIUS * density),
				(int) (CIRCLE_DIAMETER * density)));
		background.getPaint().setColor(BACKGROUND_COLOR);
		setBackgroundDrawable(background);
		spinner = new SpinnerDrawable(context, this);
		spinner.setColor(PROGRESS_COLOR);
		setImageDrawable(spinner);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only this view's own visibility is checked here; a hidden parent does not stop the
		// spinner.
		if (getVisibility() == VISIBLE)
			spinner.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		spinner.stop();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE)
			spinner.start();
		else
			spinner.stop();
	}
}
