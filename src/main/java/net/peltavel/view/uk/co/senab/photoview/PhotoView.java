/*
 * Zooms a picture by joining two matrices: baseMatrix places the unzoomed drawable by the chosen
 * scale type, and suppMatrix holds the user's pinch, drag and double-tap zoom. Their product in
 * drawMatrix becomes the image matrix. Touches go to a ScaleGestureDetector and a GestureDetector,
 * whose callbacks change suppMatrix and then call applyMatrix, which pulls the image back over the
 * view's edges. A change of drawable, size or scale type runs updateBaseMatrix, which resets both
 * matrices and so drops any zoom.
 */
package net.peltavel.view.uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、放大后拖动、双击放大/还原。
 * 图片先按设置的ScaleType摆放（默认FIT_CENTER），缩放在此基础上进行，范围为1到3倍。
 */
public class PhotoView extends ImageView {
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 2.0f;
	private static final float MAX_SCALE = 3.0f;

	// Not initialised in their declarations: ImageView's constructor may already call
	// setScaleType and setImageDrawable, and a field initialiser would run after it.
	private ScaleType photoScaleType;
	private Matrix baseMatrix;
	private Matrix suppMatrix;
	/**
	 * drawMatrix and rect are reused on every update, once as working space for the zoomed bounds
	 * and once as the matrix handed to the view.
	 */
	private Matrix drawMatrix;
	private RectF rect;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// A scale type from the layout may already have been stored by setScaleType during the
		// superclass constructor; only when none came does FIT_CENTER apply.
		if (photoScaleType == null)
			photoScaleType = ScaleType.FIT_CENTER;
		baseMatrix = new Matrix();
		suppMatrix = new Matrix();
		drawMatrix = new Matrix();
		rect = new RectF();
		// The superclass is called directly so the ImageView itself draws through the matrix,
		// while photoScaleType keeps the placement type.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				// The factor is cut so the scale stays between MIN_SCALE and MAX_SCALE.
				factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
				// Scaling about the focus point keeps the spot between the fingers still. For
				// example, at scale 2.5 a factor of 1.5 has been cut above to 3 / 2.5 = 1.2, which
				// ends exactly at 3.
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Dragging moves only a zoomed image, and it waits while a pinch is running.
				// Returning false leaves the scroll unhandled.
				if (getScale() <= MIN_SCALE || scaleDetector.isInProgress())
					return false;
				// Scroll distances are the old position minus the new one, so they are negated to
				// move the image with the finger.
				suppMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// Below 2 a double tap zooms to 2 about the tapped point, and from 2 upward it
				// returns to 1. For example, from 3 the factor is 1/3, and applyMatrix then resets
				// the pan.
				float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
				suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// This fires only once a double tap is ruled out, so a plain tap reaches the
				// view's click listener.
				return performClick();
			}
		});
		updateBaseMatrix();
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// The view always draws through its own matrix; the type given places the unzoomed image.
		if (scaleType == ScaleType.MATRIX)
			return;
		photoScaleType = scaleType;
		super.setScaleType(ScaleType.MATRIX);
		updateBaseMatrix();
	}

	@Override
	public ScaleType getScaleType() {
		return photoScaleType == null ? super.getScaleType() : photoScaleType;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBaseMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// While zoomed in, a surrounding scroll view must not take the drag.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
		// The event is always consumed so both detectors receive the whole gesture, including its
		// later moves and the final up.
		return true;
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// The zoom is read from suppMatrix alone, as the length of its first column. Base
		// placement is not counted, so 1 means unzoomed whatever the scale type.
		return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
				+ values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
	}

	/**
	 * Places the image in the view by the scale type and drops any zoom.
	 */
	private void updateBaseMatrix() {
		// This returns early when called from the superclass constructor, before init has built
		// the matrices.
		if (baseMatrix == null)
			return;
		baseMatrix.reset();
		suppMatrix.reset();
		Drawable drawable = getDrawable();
		// Placement uses the area inside the padding. Before layout the size is 0, the drawable is
		// left unplaced, and onSizeChanged runs this again later.
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable != null && viewWidth > 0 && viewHeight > 0) {
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			RectF src = new RectF(0, 0, width, height);
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			float scale;
			switch (photoScaleType) {
			case CENTER:
				// CENTER keeps the natural size. A 200 px wide image in a 100 px wide view is
				// shifted left by 50.
				baseMatrix.postTranslate((viewWidth - width) / 2f, (viewHeight - height) / 2f);
				break;
			case CENTER_CROP:
				// For CENTER_CROP the larger ratio covers the view. A 100×50 image in a 200×200
				// view gives max(2, 4) = 4, so the image becomes 400×200 and is shifted by (-100,
				// 0).
				scale = Math.max((float) viewWidth / width, (float) viewHeight / height);
				baseMatrix.postScale(scale, scale);
				baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
				break;
			case CENTER_INSIDE:
				// Capping at 1 means CENTER_INSIDE only ever shrinks the image, never enlarges it.
				scale = Math.min(1.0f, Math.min((float) viewWidth / width, (float) viewHeight / height));
				baseMatrix.postScale(scale, scale);
				baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
				break;
			case FIT_XY:
				baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
				break;
			case FIT_START:
				baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
				break;
			case FIT_END:
				baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
				break;
			// Only FIT_CENTER reaches this case, because setScaleType never stores MATRIX.
			default:
				baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
				break;
			}
		}
		// The matrix is applied even with no drawable or no size, so the view then draws with the
		// reset matrix.
		applyMatrix();
	}

	/**
	 * Keeps a zoomed image over the view's edges (or centred where it is smaller) and shows it;
	 * back at the normal size the image returns to its place.
	 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		// At scale 1 or less any leftover pan is dropped, so the image returns to its base place.
		if (getScale() <= MIN_SCALE) {
			suppMatrix.reset();
		} else if (drawable != null) {
			// These are the image's current bounds in view coordinates. The correction is added
			// into suppMatrix, so it lasts into later gestures.
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			suppMatrix.postTranslate(fit(rect.left, rect.right, viewWidth), fit(rect.top, rect.bottom, viewHeight));
		}
		// The product is rebuilt because suppMatrix may have just been reset or shifted.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
	}

	/**
	 * The shift that brings [start, end] over [0, size], or centres it when it is shorter.
	 */
	private static float fit(float start, float end, int size) {
		// If the span fits, it is centred: a span of 20..120 in a size of 300 gives 100 - 20 = 80,
		// which places it at 100..200. If it is wider, a gap at either end is closed: start 50
		// gives -50, and 100..200 with no such gap at the start but end 200 < 300 gives +100.
		if (end - start <= size)
			return (size - (end - start)) / 2f - start;
		if (start > 0)
			return -start;
		if (end < size)
			return size - end;
		return 0;
	}
}
