/*
 * Decides whether a MyScrollView scroll gesture counts as vertical: onScroll returns the view's
 * canScroll flag, updating it from the larger of the two distances while the flag is still set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.peltavel.view.MyScrollView;

public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnGestureListener {
        final MyScrollView scrollView;

        public ScrollGestureListener(MyScrollView myScrollView) {
            scrollView = myScrollView;
        }

        @Override
        public boolean onScroll(MotionEvent e1,
                MotionEvent e2, float distanceX,
                float distanceY) {
            // once the flag is cleared it stays cleared; otherwise it follows the dominant scroll direction
            if (MyScrollView.canScroll(scrollView)) {
                // Ties count as vertical: distanceY 5 and distanceX 5 keep the flag true.
                if (Math.abs(distanceY) >= Math.abs(distanceX))
                    MyScrollView.setCanScroll(scrollView, true);
                else
                    MyScrollView.setCanScroll(scrollView, false);
            }
            return MyScrollView.canScroll(scrollView);
        }
    }
