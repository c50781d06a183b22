package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.peltavel.activity.LockActivity;
import net.peltavel.service.LockService;

/**
 * When the screen turns off, the service shows LockActivity in a new task, unless it is already
 * visible.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

	final LockService service;

	public ScreenOffReceiver(LockService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!LockService.lockVisible) {
			Intent lockIntent = new Intent(context, LockActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(lockIntent);
		}
	}
}
