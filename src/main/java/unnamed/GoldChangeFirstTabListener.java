/*
 * On touch of the first tab, shows only the "all" indicator and hides the three type indicators;
 * the other tab listeners do the same for their own indicator.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import net.peltavel.activity.GoldChangeViewActivity;

public class GoldChangeFirstTabListener implements android.view.View.OnTouchListener {
	final GoldChangeViewActivity activity;

    public GoldChangeFirstTabListener(GoldChangeViewActivity goldchangeviewactivity1) {
        super();
        activity = goldchangeviewactivity1;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
    	GoldChangeViewActivity.getIndicatorAll(activity).setVisibility(View.VISIBLE);
    	GoldChangeViewActivity.getIndicatorType1(activity).setVisibility(View.INVISIBLE);
    	GoldChangeViewActivity.getIndicatorType2(activity).setVisibility(View.INVISIBLE);
    	GoldChangeViewActivity.getIndicatorType3(activity).setVisibility(View.INVISIBLE);
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
