/*
 * Closes the RemarkDialog it was built with. HomeFragment.showWindowHint attaches it to that
 * dialog's cancel button.
 */
package unnamed;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	final HomeFragment home;
	final RemarkDialog dialog;
	
	DialogDismissListener(HomeFragment home,RemarkDialog dialog){
		this.home = home;
		this.dialog = dialog;
	}
		
	@Override
	public void onClick(View v) {
		dialog.close();
	}

}
