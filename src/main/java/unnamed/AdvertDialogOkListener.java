/*
 * Closes the advert-creation screen, reached through the callback's activity field, when the OK
 * button of its success dialog is pressed.
 */
package unnamed;

import android.content.DialogInterface;

class AdvertDialogOkListener implements DialogInterface.OnClickListener {

	final CreateAdvertHandlerCallback handler;
    AdvertDialogOkListener(CreateAdvertHandlerCallback handler){
        this.handler=handler;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {

		handler.activity.finish();
	}

}
