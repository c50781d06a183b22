/*
 * On touch of the fourth tab, makes the type-3 indicator the only visible one of the four
 * indicators, mirroring the other tab listeners.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import net.peltavel.activity.GoldChangeViewActivity;

public class GoldChangeFourthTabListener implements android.view.View.OnTouchListener {
	final GoldChangeViewActivity activity;
	public GoldChangeFourthTabListener(GoldChangeViewActivity goldchangeviewactivity3) {
		super();
		activity = goldchangeviewactivity3;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		GoldChangeViewActivity.getIndicatorAll(activity).setVisibility(View.INVISIBLE);
		GoldChangeViewActivity.getIndicatorType1(activity).setVisibility(View.INVISIBLE);
		GoldChangeViewActivity.getIndicatorType2(activity).setVisibility(View.INVISIBLE);
		GoldChangeViewActivity.getIndicatorType3(activity).setVisibility(View.VISIBLE);
		// False leaves the event to the view's own touch handling, such as clicks.
		return false;
	}
}
