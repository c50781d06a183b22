package unnamed;

import android.app.Notification;

/**
 * Builds the notification on API 14 and 15 (NotificationCompatImplIceCreamSandwich of the support
 * library): the platform builder with the progress, built through the helper.
 */
class CompatApi14 extends CompatApi11 {

    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper) {
        return helper.buildNotification(args, new PlatformNotificationBuilder(newBuilder(args)));
    }

    @Override
    Notification.Builder newBuilder(NotificationArgs args) {
        return super.newBuilder(args)
                .setProgress(args.progressMax, args.progress, args.progressIndeterminate);
    }
}
