package unnamed;

import android.app.Notification;

interface NotificationFactory {

    /**
     * Builds the notification to show from the given arguments and helper.
     */
    public Notification create(NotificationArgs args, NotificationHelper helper);
}
