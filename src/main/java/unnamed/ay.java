package unnamed;

import android.graphics.Bitmap;

/**
 * Holds two bitmaps and a flag on top of bm, with no behaviour of its own.
 */
public class ay extends bm {

	Bitmap a, b;
	boolean c;
	
}
