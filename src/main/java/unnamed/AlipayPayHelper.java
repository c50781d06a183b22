package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Pays an order through Alipay: buildOrderInfo makes the order string for the order id, pay sends
 * it on a new thread and posts the result string to the handler as message 1.
 */
public class AlipayPayHelper {
	final Activity activity;
	final Handler handler;
	final String orderId;

	public AlipayPayHelper(Activity activity, Handler handler, String orderId) {
		this.activity = activity;
		this.handler = handler;
		this.orderId = orderId;
	}

	public String buildOrderInfo(String subject, String body, String price) {
		return "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
	}

	public void pay(final String orderInfo) {
		new Thread(new AlipayPayRunnable(this, orderInfo)).start();
	}
}
