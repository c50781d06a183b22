package unnamed;

import android.view.View;

/**
 * Positions arrive as plain ints, with no range check in this interface.
 */
public interface ItemMoveCallback {
	int adjustPosition(int paramInt);
	
	void onItemMoved(View paramView, int paramInt1, int paramInt2);
}
