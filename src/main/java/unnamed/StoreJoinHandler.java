/*
 * Closes the store-join screen when it receives message code 1; every other code is ignored and
 * has no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.StoreJoinActivity;

/**
 * 
 * 店铺加盟页异步处理
 * 
 */
public class StoreJoinHandler extends Handler {

	final StoreJoinActivity activity;

	public StoreJoinHandler(StoreJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			activity.finish();
		
			break;
		}
	}
}
