package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Base of a notification action (NotificationCompatBase.Action of the support library): what a
 * builder reads from an action to add it to a notification.
 */
public abstract class ApiResult {

	public abstract int getIcon();

	public abstract CharSequence getTitle();

	public abstract PendingIntent getActionIntent();

	public abstract Bundle getExtras();

	public abstract BaseRemoteInput[] getRemoteInputs();
}
