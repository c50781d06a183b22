/*
 * Handles the reply to an address delete on the handler's thread: message 1 marks the delete as
 * done, flags a result for the address list and closes the edit screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.AddressEditActivity;
import net.peltavel.activity.ShippingAddressActivity;

public class AddressDeleteHandler extends Handler {

	final AddressEditActivity activity;
	
	public AddressDeleteHandler(AddressEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 1 is handled; any other message leaves the screen open.
		switch(msg.what) {
			case 1 : {
				// Kept in a static field of ShippingAddressActivity, so the value outlives this
				// screen after finish.
				ShippingAddressActivity.pendingResult = 2;
				ToastUtil.show(activity, "删除成功！");
				activity.finish();
				break;
			}
		}
	}
	
}
