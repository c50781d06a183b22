/*
 * Transition epicenter callback that returns the one rectangle given at construction, the same
 * object for every transition that asks.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterRectCallback extends Transition.EpicenterCallback {
    final Rect epicenter;

    EpicenterRectCallback(Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override public Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
