/*
 * Handler callback that puts a string carried in msg.obj into the verification-code field. It
 * returns false, so the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.ExchangeChargeActivity;

public class ExchangeStatusCallback implements Handler.Callback {
	final ExchangeChargeActivity activity;
	
	public ExchangeStatusCallback(ExchangeChargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj != null) {
			String otpPwd = (String)msg.obj;
			ExchangeChargeActivity.getCodeEdit(activity).setText(otpPwd);
		}
		return false;
	}
}
