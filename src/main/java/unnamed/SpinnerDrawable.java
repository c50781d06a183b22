/*
 * Draws a spinning arc whose trims and rotation live in a SpinnerRing, which redraws through a
 * callback proxy bound to this drawable. draw adds a whole-drawable rotation set by setRotation
 * and an optional layer alpha. start must run before anything moves: it resets the animation,
 * snapshots the ring's values and, if an arc is still open, first runs a half-length closing
 * cycle. The repeat listener then snapshots the ring again at every cycle boundary and counts
 * cycles in rotationCount. stop clears the animation and zeroes the ring, so the next start begins
 * from an empty arc.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Material-style indeterminate spinner: an arc that grows and shrinks while it turns. The
 * animation (SpinnerAnimation) runs on the parent view; the ring reports its changes through
 * DrawableCallbackProxy.
 */
public class SpinnerDrawable extends Drawable implements Animatable {
	/** Eases in over the second half of a cycle. */
	static final Interpolator endCurveInterpolator = new AccelerateDecelerateInterpolator() {
		@Override
		public float getInterpolation(float input) {
			// Input up to 0.5 maps to 0 and 0.5..1 maps onto 0..1 before easing; for example input
			// 0.75 becomes 0.5, so this curve stays flat for the first half of a cycle.
			return super.getInterpolation(Math.max(0.0F, (input - 0.5F) * 2.0F));
		}
	};
	/** Eases in over the first half of a cycle. */
	static final Interpolator startCurveInterpolator = new AccelerateDecelerateInterpolator() {
		@Override
		public float getInterpolation(float input) {
			// Input is doubled and capped at 1; for example input 0.25 becomes 0.5, and everything
			// from 0.5 on is 1, so this curve finishes by mid-cycle.
			return super.getInterpolation(Math.min(1.0F, input * 2.0F));
		}
	};
	/**
	 * One cycle in milliseconds; a closing cycle runs at half this, 666, until the repeat listener
	 * restores it.
	 */
	private static final int ANIMATION_DURATION = 1333;
	/** Cycles per group rotation. */
	private static final float NUM_POINTS = 5.0F;
	/**
	 * Divisor that applyFinishingTransformation uses to step the rotation up to the next whole
	 * step.
	 */
	private static final float MAX_PROGRESS_ARC = 0.8F;
	/** Sizes in dp. */
	private static final int CIRCLE_DIAMETER = 40;
	private static final float CENTER_RADIUS = 8.75F;
	private static final float STROKE_WIDTH = 2.5F;

	private final SpinnerRing ring;
	private final View parent;
	private Animation animation;
	private float rotation;
	private int alpha = 255;
	private double width;
	private double height;
	boolean finishing;
	float rotationCount;

	public SpinnerDrawable(Context context, View parent) {
		this.parent = parent;
		ring = new SpinnerRing(new DrawableCallbackProxy(this));
		// With density 2.0, width and height become 80 px, the stroke 5 px and the center radius
		// 17.5 px. The stroke width and radius must be set before setInsets, which reads both:
		// here it insets the arc 80 / 2 - 17.5 = 22.5 px from each edge.
		float density = context.getResources().getDisplayMetrics().density;
		width = CIRCLE_DIAMETER * density;
		height = CIRCLE_DIAMETER * density;
		ring.setStrokeWidth(STROKE_WIDTH * density);
		ring.setCenterRadius(CENTER_RADIUS * density);
		ring.setInsets((int) width, (int) height);
		setupAnimation();
	}

	public void setColor(int color) {
		ring.setColor(color);
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) width;
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) height;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Below full alpha the arc is drawn into an offscreen layer with that alpha, so it fades
		// as one piece; at 255 a plain save suffices, and restoreToCount pops either.
		int saveCount = alpha < 255
				? canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha, Canvas.ALL_SAVE_FLAG)
				: canvas.save();
		// Turns the canvas about the bounds' center, so the ring spins in place.
		canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
		ring.draw(canvas, bounds);
		canvas.restoreToCount(saveCount);
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/** Turns the whole drawable, in degrees. */
	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	@Override
	public boolean isRunning() {
		// True only between the animation's first frame and its end; with an infinite repeat count
		// that means until stop clears it.
		return animation.hasStarted() && !animation.hasEnded();
	}

	/**
	 * An arc left from a previous run first closes (finishing) before the cycles start again.
	 */
	@Override
	public void start() {
		animation.reset();
		ring.storeOriginals();
		// Trims that differ mean an arc is still drawn from an earlier run; it gets a half-length
		// cycle to close before normal cycles begin.
		if (ring.getEndTrim() != ring.getStartTrim()) {
			finishing = true;
			animation.setDuration(ANIMATION_DURATION / 2);
		} else {
			// Nothing to close, so the snapshots and trims are zeroed and the first cycle starts
			// from scratch.
			ring.resetOriginals();
			animation.setDuration(ANIMATION_DURATION);
		}
		parent.startAnimation(animation);
	}

	@Override
	public void stop() {
		// Clearing the animation first stops further transformation before rotation and trims go
		// to zero.
		parent.clearAnimation();
		setRotation(0);
		ring.resetOriginals();
	}

	/**
	 * Closes the arc onto its end and turns the ring on to the next whole step.
	 */
	static void applyFinishingTransformation(SpinnerDrawable drawable, float interpolatedTime, SpinnerRing ring) {
		// Example: startingRotation 1.0 gives floor(1.0 / 0.8) + 1 = 2, so the ring turns from 1.0
		// to 2 as interpolatedTime goes from 0 to 1. Meanwhile the start trim slides from
		// startingStartTrim to startingEndTrim, closing the arc onto its end.
		float targetRotation = (float) (Math.floor(ring.getStartingRotation() / MAX_PROGRESS_ARC) + 1.0F);
		ring.setStartTrim(ring.getStartingStartTrim()
				+ (ring.getStartingEndTrim() - ring.getStartingStartTrim()) * interpolatedTime);
		ring.setRotation(ring.getStartingRotation() + (targetRotation - ring.getStartingRotation()) * interpolatedTime);
	}

	private void setupAnimation() {
		final Animation spin = new SpinnerAnimation(this, ring);
		// Repeats until stop clears it, with linear time over each cycle.
		spin.setRepeatCount(Animation.INFINITE);
		spin.setRepeatMode(Animation.RESTART);
		spin.setInterpolator(new LinearInterpolator());
		spin.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
				rotationCount = 0;
			}

			@Override
			public void onAnimationEnd(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
				// Each cycle starts where the last one ended.
				ring.storeOriginals();
				// storeOriginals runs first, so the snapshot keeps the previous start trim while
				// the visible arc collapses to zero length at the end trim.
				ring.setStartTrim(ring.getEndTrim());
				if (finishing) {
					finishing = false;
					// The closing cycle is over: full duration returns, and this boundary is not
					// counted in rotationCount.
					spin.setDuration(ANIMATION_DURATION);
				} else {
					// Wraps through 0, 1, 2, 3, 4 and back to 0.
					rotationCount = (rotationCount + 1) % NUM_POINTS;
				}
			}
		});
		animation = spin;
	}
}
