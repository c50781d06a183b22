package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.peltavel.view.MyScrollView;

/**
 * Lets a MyScrollView scroll only while the gesture moves mainly vertically.
 */
public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnGestureListener {
        final MyScrollView scrollView;

        public ScrollGestureListener(MyScrollView paramMyScrollView) {
            scrollView = paramMyScrollView;
        }

        @Override
        public boolean onScroll(MotionEvent paramMotionEvent1,
                MotionEvent paramMotionEvent2, float paramFloat1,
                float paramFloat2) {
            // once the flag is cleared it stays cleared; otherwise it follows the dominant scroll direction
            if (MyScrollView.canScroll(scrollView)) {
                // A tie between the two distances counts as vertical.
                if (Math.abs(paramFloat2) >= Math.abs(paramFloat1))
                    MyScrollView.setCanScroll(scrollView, true);
                else
                    MyScrollView.setCanScroll(scrollView, false);
            }
            // The event counts as consumed only while the flag is still set.
            return MyScrollView.canScroll(scrollView);
        }
    }
