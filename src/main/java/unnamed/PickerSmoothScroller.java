/*
 * Animates the picker by raising a shared item offset in 10 px steps every 5 ms up to five unit
 * heights, signed only by the sign of distance, then commits the move with moveItems and calls
 * onScrollFinished.
 */
package unnamed;

import net.peltavel.view.ScrollerNumberPicker;

public class PickerSmoothScroller implements Runnable {
	final ScrollerNumberPicker picker;
	final int distance;

	public PickerSmoothScroller(ScrollerNumberPicker numberPicker, int scrollDistance) {
		this.picker = numberPicker;
		this.distance = scrollDistance;
	}

	@Override
	public void run() {
		int i;
		for (i = 0; i < ScrollerNumberPicker.getUnitHeight(picker) * 5; i += 10) {
			try {
				Thread.sleep(5L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			int k;
			if (this.distance > 0)
				k = i;
			else
				k = i * -1;
			ScrollerNumberPicker.setItemsOffset(picker, k);
		}
		ScrollerNumberPicker scrollerNumberPicker = picker;
		int j;
		// The commit equals the last offset applied: with unit height 60, i ends at 300 and j is
		// 290 or -290.
		if (this.distance > 0)
			j = -10 + i;
		else
			j = 10 + i * -1;
		ScrollerNumberPicker.moveItems(scrollerNumberPicker, j);
		ScrollerNumberPicker.onScrollFinished(picker);
	}
}
