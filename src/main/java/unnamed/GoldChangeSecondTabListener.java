package unnamed;

import android.view.MotionEvent;
import android.view.View;

import net.peltavel.activity.GoldChangeViewActivity;

/**
 * On touch of the second tab, makes the type-1 indicator the only visible one and hides the "all",
 * type-2 and type-3 indicators.
 */
public class GoldChangeSecondTabListener implements android.view.View.OnTouchListener {
	final GoldChangeViewActivity activity;
	
    public GoldChangeSecondTabListener(GoldChangeViewActivity goldChangeViewActivity) {
        super();
        activity = goldChangeViewActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
    	GoldChangeViewActivity.getIndicatorAll(activity).setVisibility(View.INVISIBLE);
    	GoldChangeViewActivity.getIndicatorType1(activity).setVisibility(View.VISIBLE);
    	GoldChangeViewActivity.getIndicatorType2(activity).setVisibility(View.INVISIBLE);
    	GoldChangeViewActivity.getIndicatorType3(activity).setVisibility(View.INVISIBLE);
        // Returning false leaves the touch unconsumed, so the view's click handling still runs.
        return false;
    }
}
