/*
 * Reads the default display's size in pixels through the activity's window manager.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

	/**
	 * 屏幕尺寸 {宽, 高}（像素）
	 */
	public static int[] getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Index 0 is the width and index 1 is the height.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
