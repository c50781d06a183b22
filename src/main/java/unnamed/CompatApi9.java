package unnamed;

import android.app.Notification;

/**
 * Builds the notification on API 9 and 10 (NotificationCompatImplGingerbread of the support
 * library): as below API 9, plus the full-screen intent.
 */
class CompatApi9 extends CompatBase {

    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper) {
        Notification result = super.create(args, helper);
        result.fullScreenIntent = args.fullScreenIntent;
        return result;
    }
}
