package unnamed;

import android.graphics.Bitmap;

/**
 * Holds two bitmaps and a flag on top of AbstractLabelItem, with no behaviour of its own.
 */
public class BitmapOp extends AbstractLabelItem {

	Bitmap icon, iconX;
	boolean iconY;
	
}
