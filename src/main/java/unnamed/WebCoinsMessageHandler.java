/*
 * Hides the reward button for every message and, for message 1 only, also opens the coins screen.
 * Returning false lets the Handler's own handleMessage run afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.WebCoinsActivity;

public class WebCoinsMessageHandler implements Handler.Callback {
	final WebCoinsActivity activity;
	
	public WebCoinsMessageHandler(WebCoinsActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			WebCoinsActivity.getRewardButton(activity).setVisibility(View.GONE);
			Intent intent = new Intent(activity, CoinsActivity.class);
			activity.startActivity(intent);
			break;
		default:
			WebCoinsActivity.getRewardButton(activity).setVisibility(View.GONE);
			break;
		}
		return false;
	}

}
