/*
 * Forwards a child drawable's invalidate, schedule and unschedule requests to the owning
 * SpinnerDrawable, so the child's redraws and timed runnables are handled as the owner's own.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCallbackProxy implements Drawable.Callback {
	final SpinnerDrawable owner;
	
	DrawableCallbackProxy(SpinnerDrawable spinnerDrawable) {
		owner = spinnerDrawable;
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		this.owner.invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable drawable, Runnable runnable,
			long when) {
		this.owner.scheduleSelf(runnable, when);
	}

	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
		this.owner.unscheduleSelf(runnable);
	}
}
