/*
 * One row of the number picker: holds its index, text and vertical position (y plus a transient
 * offset) and draws itself. Every position test compares against the picker's control height and
 * unit height, read through ScrollerNumberPicker's static accessors. Items counted as centred use
 * the selected colour and a size scaled by distance from the centre slot; others use the normal
 * colour and size. scrollBy commits movement into y, while setOffset applies a temporary shift.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import net.peltavel.view.ScrollerNumberPicker;

public class PickerItem {
	private Paint paint;
	private Rect r;
	final ScrollerNumberPicker picker;
	public int index;
	public String text;
	public int x;
	public int y;
	public int offset;

	public PickerItem(ScrollerNumberPicker numberPicker) {
		this.picker = numberPicker;
		this.index = 0;
		this.text = "";
		this.x = 0;
		this.y = 0;
		this.offset = 0;
	}
	
	public void draw(Canvas canvas) {
		if (this.paint == null) {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
		}
		if (this.r == null)
			this.r = new Rect();
		if (isInCenter()) {
			this.paint.setColor(ScrollerNumberPicker.getSelectedColor(this.picker));
			// Zero when the item's top sits at the centre slot: with control height 300 and unit
			// 60, 150 - 30 - (y + offset) is 0 at y + offset = 120.
			float f1 = getDistanceToCenter();
			float f2;
			if (f1 > 0.0F)
				f2 = f1;
			else
				f2 = f1 * -1.0F;
			float f3 = ScrollerNumberPicker.getNormalTextSize(this.picker);
			float f4 = ScrollerNumberPicker.getSelectedTextSize(this.picker) - ScrollerNumberPicker.getNormalTextSize(this.picker);
			// At distance 0 the size is the selected size; at one unit height away it falls back
			// to the normal size.
			float f5 = ScrollerNumberPicker.getUnitHeight(this.picker);
			// text grows from the normal to the selected size as the item nears the center
			float f6 = f3 + f4 * (1.0F - f2 / f5);
			this.paint.setTextSize(f6);
		} else {
			this.paint.setColor(ScrollerNumberPicker.getNormalColor(this.picker));
			this.paint.setTextSize(ScrollerNumberPicker.getNormalTextSize(this.picker));
		}
		// isVisible reads r, which exists only after draw has run once.
		this.paint.getTextBounds(this.text, 0, this.text.length(), this.r);
		if (isVisible())
			canvas.drawText(this.text, this.x + ScrollerNumberPicker.getControlWidth(this.picker) / 2.0F - this.r.width() / 2, this.y + this.offset + ScrollerNumberPicker.getUnitHeight(this.picker) / 2 + this.r.height() / 2, this.paint);
	}

	public float getDistanceToCenter() {
		return ScrollerNumberPicker.getControlHeight(this.picker) / 2.0F - ScrollerNumberPicker.getUnitHeight(this.picker) / 2 - (this.y + this.offset);
	}

	/**
	 * True when the item's top or bottom falls inside the centre slot shrunk by 2 px on each side,
	 * or the item spans that band; with height 300 and unit 60 the band is 122 to 178, so top 100
	 * (bottom 160) is centred and top 60 (bottom 120) is not.
	 */
	public boolean isInCenter() {
		if (((this.y + this.offset < ScrollerNumberPicker.getControlHeight(this.picker) / 2.0F - ScrollerNumberPicker.getUnitHeight(this.picker) / 2 + 2.0F) || (this.y + this.offset > ScrollerNumberPicker.getControlHeight(this.picker) / 2.0F + ScrollerNumberPicker.getUnitHeight(this.picker) / 2 - 2.0F))
				&& ((this.y + this.offset + ScrollerNumberPicker.getUnitHeight(this.picker) < ScrollerNumberPicker.getControlHeight(this.picker) / 2.0F - ScrollerNumberPicker.getUnitHeight(this.picker) / 2 + 2.0F) || (this.y + this.offset + ScrollerNumberPicker.getUnitHeight(this.picker) > ScrollerNumberPicker.getControlHeight(this.picker) / 2.0F + ScrollerNumberPicker.getUnitHeight(this.picker) / 2 - 2.0F))
				&& (this.y + this.offset > ScrollerNumberPicker.getControlHeight(this.picker) / 2.0F - ScrollerNumberPicker.getUnitHeight(this.picker) / 2 + 2.0F || this.y
						+ this.offset + ScrollerNumberPicker.getUnitHeight(this.picker) < ScrollerNumberPicker
						.getControlHeight(this.picker)
						/ 2.0F
						+ ScrollerNumberPicker.getUnitHeight(this.picker) / 2 - 2.0F))
			return false;
		return true;
	}

	/**
	 * Hidden once its top passes the control height or the baseline draw would use lies above 0.
	 */
	public boolean isVisible() {
		if ((this.y + this.offset > ScrollerNumberPicker.getControlHeight(this.picker))
				|| (this.y + this.offset + ScrollerNumberPicker.getUnitHeight(this.picker) / 2 + this.r.height() / 2 < 0))
			return false;
		return true;
	}

	/**
	 * The pending offset is discarded, not added to y.
	 */
	public void scrollBy(int distance) {
		this.offset = 0;
		this.y = distance + this.y;
	}

	public void setOffset(int newOffset) {
		this.offset = newOffset;
	}
}
