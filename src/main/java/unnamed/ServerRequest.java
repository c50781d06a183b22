package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * Sends a payment request to Alipay and returns its result string. Blocks, so it runs off the
 * main thread.
 */
public class ServerRequest {
	final Activity activity;

	public ServerRequest(Activity activity) {
		this.activity = activity;
	}

	public String send(String request) {
		return new PayTask(activity).pay(request);
	}
}
