package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Builds the notification on API 11 to 13 (NotificationCompatImplHoneycomb of the support
 * library) with the platform builder.
 */
class CompatApi11 extends CompatApi9 {

    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper) {
        return newBuilder(args).getNotification();
    }

    /**
     * The platform builder with every field of the args this level knows; later levels add theirs.
     */
    Notification.Builder newBuilder(NotificationArgs args) {
        return platformBuilder(args.context, args.notification, args.contentTitle, args.contentText,
                args.contentInfo, args.contentView, args.number, args.contentIntent, args.fullScreenIntent,
                args.largeIcon);
    }

    /**
     * A platform builder that takes over the settings of the notification n (icon, sounds, lights,
     * flags ...) and the fields that every level from API 11 on knows.
     */
    static Notification.Builder platformBuilder(Context context, Notification n, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon) {
        return new Notification.Builder(context)
                .setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number);
    }
}
