/*
 * Draws a rounded grey track, an orange fill for the share of experience and the
 * "experience/levelExperience" label centred on it; setExperience stores both values and redraws.
 * Height defaults to 14 dp when the parent leaves it open, and width follows the measure spec.
 */
package net.peltavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 经验值进度条：按当前经验占本级所需经验的比例填充，中间显示“当前/所需”。
 */
public class ExpProgress extends View {
	private int experience;
	private int levelExperience;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public ExpProgress(Context context) {
		super(context);
	}

	public ExpProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setExperience(int experience, int levelExperience) {
		this.experience = experience;
		this.levelExperience = levelExperience;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize takes an exact height as given, caps the 14 dp at an at-most limit, and
		// keeps 14 dp when unspecified.
		int defaultHeight = (int) (14 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(defaultHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		float radius = height / 2;
		paint.setColor(0xffdddddd);
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// A zero or negative level need skips the fill so the division never runs, leaving only
		// the track and the label.
		if (levelExperience > 0) {
			// For example 30 of 120 fills a quarter; more than the level needs fills it all.
			float ratio = Math.min(1f, Math.max(0f, (float) experience / levelExperience));
			paint.setColor(0xffff9900);
			rect.set(0, 0, width * ratio, height);
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(height * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Subtracting half the sum of ascent and descent centres the glyphs on the middle line
		// instead of putting the baseline there.
		canvas.drawText(experience + "/" + levelExperience, width / 2,
				height / 2 - (metrics.ascent + metrics.descent) / 2, paint);
	}
}
