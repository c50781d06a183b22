/*
 * Handles a tap on a second-level row: stores that row's name as the owner view's selected text,
 * then tells the optional config listener.
 */
package unnamed;

import android.view.View;

class ConfigItemClickListener implements ItemClickListener {
	final ConfigSelectView owner;
	
	ConfigItemClickListener(ConfigSelectView selectView) {
		owner = selectView;
	}

	@Override
	public void onItemClick(View view, int position) {
		owner.selectedText = owner.secondNames.get(position);
		if (owner.listener != null)
			owner.listener.onConfigSelected(owner.selectedText, position, owner.currentConfigures);
	}
}
