package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The arc drawn by SpinnerDrawable. Trims and rotation are fractions of a full turn; the
 * "starting" values are those stored at the start of an animation cycle.
 */
class SpinnerRing {
	private final RectF tempBounds = new RectF();
	private final Paint paint = new Paint();
	private final Drawable.Callback callback;
	private float startTrim = 0.0F;
	private float endTrim = 0.0F;
	private float rotation = 0.0F;
	private float strokeWidth = 5.0F;
	private float strokeInset = 2.5F;
	private double centerRadius;
	private int color = 0xff000000;
	private float startingStartTrim;
	private float startingEndTrim;
	private float startingRotation;

	SpinnerRing(Drawable.Callback callback) {
		this.callback = callback;
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	void draw(Canvas canvas, Rect bounds) {
		RectF arcBounds = tempBounds;
		arcBounds.set(bounds);
		arcBounds.inset(strokeInset, strokeInset);
		float startAngle = (startTrim + rotation) * 360;
		float endAngle = (endTrim + rotation) * 360;
		paint.setColor(color);
		canvas.drawArc(arcBounds, startAngle, endAngle - startAngle, false, paint);
	}

	void setColor(int color) {
		this.color = color;
	}

	void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		paint.setStrokeWidth(strokeWidth);
		invalidateSelf();
	}

	double getStrokeWidth() {
		return strokeWidth;
	}

	void setCenterRadius(double centerRadius) {
		this.centerRadius = centerRadius;
	}

	double getCenterRadius() {
		return centerRadius;
	}

	/**
	 * The arc keeps centerRadius inside a width x height box; without a radius it hugs the edge.
	 */
	void setInsets(int width, int height) {
		float minEdge = Math.min(width, height);
		if (centerRadius <= 0 || minEdge < 0)
			strokeInset = (float) Math.ceil(strokeWidth / 2.0F);
		else
			strokeInset = (float) (minEdge / 2.0F - centerRadius);
	}

	void setStartTrim(float startTrim) {
		this.startTrim = startTrim;
		invalidateSelf();
	}

	float getStartTrim() {
		return startTrim;
	}

	void setEndTrim(float endTrim) {
		this.endTrim = endTrim;
		invalidateSelf();
	}

	float getEndTrim() {
		return endTrim;
	}

	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	float getStartingStartTrim() {
		return startingStartTrim;
	}

	float getStartingEndTrim() {
		return startingEndTrim;
	}

	float getStartingRotation() {
		return startingRotation;
	}

	/** Keeps the current trims and rotation as the start of the next cycle. */
	void storeOriginals() {
		startingStartTrim = startTrim;
		startingEndTrim = endTrim;
		startingRotation = rotation;
	}

	void resetOriginals() {
		startingStartTrim = 0;
		startingEndTrim = 0;
		startingRotation = 0;
		setStartTrim(0);
		setEndTrim(0);
		setRotation(0);
	}

	private void invalidateSelf() {
		callback.invalidateDrawable(null);
	}
}
