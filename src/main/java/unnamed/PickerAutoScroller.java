/*
 * Moves every picker item one pixel per step toward a signed distance, sending a what = 1 message
 * to the picker's handler and sleeping 2 ms after each step. On the last step it reports the first
 * centred item to the select listener, if one is set.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;

import net.peltavel.view.ScrollerNumberPicker;

public class PickerAutoScroller implements Runnable {
	final ScrollerNumberPicker picker;
	final int distance;

	public PickerAutoScroller(ScrollerNumberPicker numberPicker,
			int scrollDistance) {
		this.picker = numberPicker;
		this.distance = scrollDistance;
	}

	@Override
	public void run() {
		int i;
		// Magnitude and direction are split: distance -3 gives i = 3 and j = -1.
		if (this.distance > 0)
			i = this.distance;
		else
			i = this.distance * -1;
		int j;
		if (this.distance > 0)
			j = 1;
		else
			j = -1;
		while (true) {
			i--;
			// For distance 5, i runs 4, 3, 2, 1 (four 1-pixel steps), then 0, whose scrollBy(0)
			// moves nothing but clears offsets; distance 0 makes i -1 and j -1, so this step moves
			// items by +1.
			if (i <= 0) {
				for (PickerItem item : ScrollerNumberPicker.getItemList(picker)) {
					item.scrollBy(i * j);
				}
				Message message = new Message();
				message.what = 1;
				picker.handler.sendMessage(message);
				try {
					Thread.sleep(2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				for (PickerItem item : ScrollerNumberPicker.getItemList(picker)) {
					if (!item.isInCenter())
						continue;
					if (ScrollerNumberPicker.getOnSelectListener(picker) != null)
						ScrollerNumberPicker.getOnSelectListener(picker).onValueSelected(item.index, item.text);
					break;
				}
				return;
			}
			for (PickerItem item : ScrollerNumberPicker.getItemList(picker)) {
				item.scrollBy(1 * j);
			}
			Message message = new Message();
			message.what = 1;
			picker.handler.sendMessage(message);
			try {
				Thread.sleep(2L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
