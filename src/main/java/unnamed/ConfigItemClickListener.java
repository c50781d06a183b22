package unnamed;

import android.view.View;

class ConfigItemClickListener implements ItemClickListener {
	final ConfigSelectView owner;
	
	ConfigItemClickListener(ConfigSelectView paramView) {
		owner = paramView;
	}

	@Override
	public void onItemClick(View paramView, int paramInt) {
		owner.selectedText = owner.secondNames.get(paramInt);
		if (owner.listener != null)
			owner.listener.onConfigSelected(owner.selectedText, paramInt, owner.currentConfigures);
	}
}
