/*
 * Supplies a transition's epicenter as the bounds of the owner's view, computed on the first
 * request and then cached.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class SharedElementEpicenterCallback extends Transition.EpicenterCallback {
    private Rect epicenterRect;
    final ViewHolder owner;

    SharedElementEpicenterCallback(ViewHolder viewHolder) {
        super();
        owner = viewHolder;
    }

    public Rect onGetEpicenter(Transition transition) {
        // Stays null, and is retried on the next call, while the owner has no view.
        if (epicenterRect == null && owner.view != null)
            epicenterRect = TransitionUtils.getViewBounds(owner.view);
        return epicenterRect;
    }
}
