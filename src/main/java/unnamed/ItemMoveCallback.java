/*
 * Callback contract: adjust a position, and report a pinned header moved with an alpha.
 */
package unnamed;

import android.view.View;

public interface ItemMoveCallback {
	int adjustPosition(int position);
	
	void onItemMoved(View pinnedHeader, int position, int alpha);
}
