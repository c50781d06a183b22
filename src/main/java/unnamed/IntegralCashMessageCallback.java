package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.IntegralCashActivity;

public class IntegralCashMessageCallback implements Handler.Callback {
	final IntegralCashActivity activity;
	
	public IntegralCashMessageCallback(IntegralCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj != null) {
			// A non-null obj must be a String: the code SmsObserver read from the newest message.
			String code = (String) msg.obj;
			IntegralCashActivity.getCodeEdit(activity).setText(code);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
