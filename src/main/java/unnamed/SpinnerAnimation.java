/*
 * Per-frame animation step for a SpinnerDrawable ring. While the owner is finishing, the frame
 * goes to applyFinishingTransformation; otherwise the ring's end and start trims advance from
 * their starting values by eased amounts. The ring turns by a quarter of the frame fraction, and
 * the owner's rotation is set from its rotation count plus the frame time.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SpinnerAnimation extends Animation {
	final SpinnerDrawable owner;
	final SpinnerRing ring;
	
	SpinnerAnimation(SpinnerDrawable spinnerDrawable, SpinnerRing spinnerRing) {
		owner = spinnerDrawable;
		ring = spinnerRing;
	}

	@Override
	public void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		if (this.owner.finishing) {
			SpinnerDrawable.applyFinishingTransformation(this.owner, interpolatedTime,
					this.ring);
			return;
		}
		// minimum arc, in radians, covered by the stroke width
		float f1 = (float) Math.toRadians(this.ring
				.getStrokeWidth()
				/ (6.283185307179586D * this.ring
						.getCenterRadius()));
		float f2 = this.ring
				.getStartingEndTrim();
		float f3 = this.ring
				.getStartingStartTrim();
		float f4 = this.ring
				.getStartingRotation();
		float f5 = f2 + (0.8F - f1)
				* SpinnerDrawable.endCurveInterpolator.getInterpolation(interpolatedTime);
		float f6 = f3 + 0.8F
				* SpinnerDrawable.startCurveInterpolator.getInterpolation(interpolatedTime);
		// If the trims drift a full unit apart, the end is reset to half a unit past the start.
		if (Math.abs(f5 - f6) >= 1.0F)
			f5 = f6 + 0.5F;
		this.ring.setEndTrim(f5);
		this.ring.setStartTrim(f6);
		this.ring
				.setRotation(f4 + 0.25F * interpolatedTime);
		// Each rotation count adds 144 degrees (720 / 5), and a frame adds up to 144 more: count 2
		// at time 0.5 gives 288 + 72 = 360.
		float f7 = 720.0F * (this.owner.rotationCount / 5.0F)
				+ 144.0F * interpolatedTime;
		this.owner.setRotation(f7);
	}
}
