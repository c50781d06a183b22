/*
 * On message 1, switches the main screen's pager to page index 2 and closes this web screen; other
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.MainActivity;
import net.peltavel.activity.WebActivity;

public class WebMessageHandler implements Handler.Callback {
	final WebActivity activity;
	
	public WebMessageHandler(WebActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Relies on MainActivity.current being set.
			MainActivity.current.pager.setCurrentItem(2);
			activity.finish();
			break;
		}
		return false;
	}

}
