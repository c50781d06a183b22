package unnamed;

import android.app.Notification;

/**
 * Builds the notification on API 16 to 18 (NotificationCompatImplJellybean of the support
 * library): adds the sub text, chronometer and priority, the actions and the expanded style.
 */
class CompatApi16 extends CompatApi14 {

    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper) {
        PlatformNotificationBuilder builder = new PlatformNotificationBuilder(newBuilder(args));
        CompatFacade.dispatchItems(builder, args.actions);
        CompatFacade.dispatchOp(builder, args.style);
        return helper.buildNotification(args, builder);
    }

    @Override
    Notification.Builder newBuilder(NotificationArgs args) {
        return super.newBuilder(args)
                .setSubText(args.subText)
                .setUsesChronometer(args.useChronometer)
                .setPriority(args.priority);
    }
}
