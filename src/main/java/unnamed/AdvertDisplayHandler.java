/*
 * Main-thread handler for the advert display screen: message 1 hides the type layout and opens the
 * coins screen, message 2 enables the score icon again.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.AdvertDisplayActivity;
import net.peltavel.activity.CoinsActivity;
import net.peltavel.activity.MainActivity;

public class AdvertDisplayHandler extends Handler {

	final AdvertDisplayActivity activity;
	
	public AdvertDisplayHandler(AdvertDisplayActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1: {
				AdvertDisplayActivity.getTypeLayout(activity).setVisibility(View.GONE);
				Intent intent = new Intent(activity, CoinsActivity.class);
				activity.startActivity(intent);
				// Reads the main screen's second tab through the static MainActivity.current,
				// which must be set here or this throws NullPointerException.
				String scoreText = MainActivity.current.secondTabText.getText().toString();
				int coins = 0;
				// Text that is not a whole number leaves coins at 0 instead of throwing.
				try {
					coins = Integer.parseInt(scoreText);
				} catch(Exception e) {
					
				}
				break;
			}
			case 2: {
				AdvertDisplayActivity.getScoreIcon(activity).setEnabled(true);
				break;
			}
		}
	}
	
}
