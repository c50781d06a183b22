/*
 * Closes the given RemarkDialog when its view is clicked; RemarkListFragment attaches it to the
 * dialog's confirm button.
 */
package unnamed;

import android.view.View;

class RemarkDismissListener implements View.OnClickListener {
    final RemarkListFragment fragment;
    final RemarkDialog dialog;

    RemarkDismissListener(RemarkListFragment fragment, RemarkDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }

}
