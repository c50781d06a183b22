package unnamed;

import android.os.Message;

/**
 * Sends the order string through Alipay and posts the result string to the helper's handler as
 * message 1.
 */
class AlipayPayRunnable implements Runnable {
	final AlipayPayHelper helper;
	final String orderInfo;

	AlipayPayRunnable(AlipayPayHelper helper, String orderInfo) {
		this.helper = helper;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		String result = new ServerRequest(helper.activity).send(orderInfo);
		Message message = new Message();
		message.what = 1;
		message.obj = result;
		helper.handler.sendMessage(message);
	}
}
