// Stand-in for the Baidu push SDK: no push service runs here. startWork does what the service
// reports when it has bound the app: a broadcast of action RECEIVE to the app with method
// "method_bind", error code "error_msg" 0 and the JSON content
// {"response_params":{"appid","channel_id","user_id"}}; the ids are made from the api key and the
// package.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {

	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		long id = Math.abs((long) (apiKey + "/" + context.getPackageName()).hashCode());
		intent.putExtra("error_msg", 0);
		intent.putExtra("content", ("{\"response_params\":{\"appid\":\"" + Math.abs(apiKey.hashCode())
				+ "\",\"channel_id\":\"" + (3600000000000000000L + id) + "\",\"user_id\":\"" + (900000000000000000L + id)
				+ "\"}}").getBytes());
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
	}
}
