// Stand-in for the Baidu push SDK: no push service runs here, so there is no work to stop.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void stopWork(Context context) {
	}
}
