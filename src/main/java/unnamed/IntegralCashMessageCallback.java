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
			// A non-null obj must be a String.
			String money = (String) msg.obj;
			IntegralCashActivity.getMoneyText(activity).setText(money);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
