package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Forwards any child drawable's redraw and scheduling requests to the owning SpinnerDrawable,
 * whichever child sends them.
 */
class DrawableCallbackProxy implements Drawable.Callback {
	final SpinnerDrawable owner;
	
	DrawableCallbackProxy(SpinnerDrawable paramSpinnerDrawable) {
		owner = paramSpinnerDrawable;
	}

	@Override
	public void invalidateDrawable(Drawable paramDrawable) {
		this.owner.invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable paramDrawable, Runnable paramRunnable,
			long paramLong) {
		this.owner.scheduleSelf(paramRunnable, paramLong);
	}

	@Override
	public void unscheduleDrawable(Drawable paramDrawable, Runnable paramRunnable) {
		this.owner.unscheduleSelf(paramRunnable);
	}
}
