/*
 * A vertical index bar that splits its height into equal bands, one for each of the 27 LETTERS,
 * and draws each letter centred in its band. A touch's y position picks a band. The chosen band is
 * kept in choose, highlighted while pressed and reset to -1 on release or cancel. The listener
 * hears each letter once, when the finger first enters its band.
 */
package net.peltavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SearchTextListener;

/**
 * 列表右侧的字母索引栏（#、A-Z）：按住或滑过某个字母时，把该字母报告给监听器，以便列表跳到对应分组。
 */
public class BladeView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private SearchTextListener onItemClickListener;
	/**
	 * -1 means no letter is pressed; any other value is an index into LETTERS.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BladeView(Context context) {
		super(context);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(SearchTextListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A grey band shows while a letter is pressed.
		if (choose != -1)
			canvas.drawColor(0x40000000);
		int width = getWidth();
		float singleHeight = (float) getHeight() / LETTERS.length;
		// The text size is 80% of the smaller of the bar width and the band height, so each letter
		// fits its band. For example, a 30 px wide bar with 20 px bands gives 16 px text.
		paint.setTextSize(Math.min(width, singleHeight) * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			// Only the pressed letter is drawn blue and bold; all the others are grey and regular.
			paint.setColor(i == choose ? 0xff3399ff : 0xff666666);
			paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			// The baseline sits one fifth of a band above the band's bottom edge. For band 0 with
			// 20 px bands that is y 16.
			canvas.drawText(LETTERS[i], width / 2f, singleHeight * (i + 1) - singleHeight / 5, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The letter under the finger; a 540 px tall bar has 20 px per letter, so y 45 is "B".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Skipping the current index stops the callback from repeating while the finger moves
			// inside one band. The range check drops a finger dragged past the bottom: y equal to
			// the height gives index 27. The cast truncates toward zero, so a point slightly above
			// the top still maps to index 0.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (onItemClickListener != null)
					onItemClickListener.onSectionSelected(LETTERS[index]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			break;
		}
		// Returning true for every event keeps the MOVE and UP events coming to this view after
		// DOWN.
		return true;
	}
}
