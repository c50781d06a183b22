package unnamed;

import android.app.Notification;

/**
 * Builds the notification below API 9 (NotificationCompatImplBase of the support library): the
 * title, text and content intent are set on the notification itself.
 */
class CompatBase implements NotificationFactory {

    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper) {
        Notification result = args.notification;
        result.setLatestEventInfo(args.context, args.contentTitle, args.contentText, args.contentIntent);
        if (args.priority > Notification.PRIORITY_DEFAULT) {
            result.flags |= Notification.FLAG_HIGH_PRIORITY;
        }
        return result;
    }
}
