/*
 * Plain holder with a single public field for an item's view.
 */
package unnamed;

import android.view.View;

public class ViewHolder {
	
	/** 子项 */
	public View view;
}
