// Stand-in for the Baidu push SDK: no push service runs here, so there is no work to start or stop
// and no bind is ever reported.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void stopWork(Context context) {
	}
}
