/*
 * Shows the result of a shake. Codes 1 and 2 display the message's text, show a random image and
 * play the shared sound; code 1 also opens the coins screen first.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.ShakeActivity;

/**
 * 摇一摇异步任务处理类
 * 
 */
public class ShakeHandler extends Handler {

	final ShakeActivity activity;

	public ShakeHandler(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so the button reappears for every message, including codes
		// the switch ignores.
		ShakeActivity.getGoButton(activity).setVisibility(View.VISIBLE);
		switch (msg.what) {
		case 1:
			Intent intent = new Intent(activity.getApplicationContext(),
					CoinsActivity.class);
			activity.startActivity(intent);
			String hit = (String) msg.obj;
			ShakeActivity.getResultText(activity).setText(hit);
			ShakeActivity.showRandomImage(activity);
			AppBaseActivity.soundThird.play(1, 1f, 1f, 0, 0, 1);
			break;
		case 2:
			hit = (String) msg.obj;
			ShakeActivity.getResultText(activity).setText(hit);
			ShakeActivity.showRandomImage(activity);
			AppBaseActivity.soundThird.play(1, 1f, 1f, 0, 0, 1);
			break;
		}
	}
}
