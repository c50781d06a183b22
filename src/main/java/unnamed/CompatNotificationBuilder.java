/*
 * Notification factory that extends CompatApi19 and replaces its create. It passes the args to a
 * NotificationBuilderApi20, leaving out category, color, visibility and public version. It then
 * adds the actions and the style through CompatFacade and lets the helper build the notification.
 */
package unnamed;

import android.app.Notification;

class CompatNotificationBuilder extends CompatApi19
{
    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper)
    {
        NotificationBuilderApi20 data = new NotificationBuilderApi20(args.context, args.notification, args.contentTitle, args.contentText, args.contentInfo, args.contentView, args.number, args.contentIntent, args.fullScreenIntent, args.largeIcon, args.progressMax, args.progress, args.progressIndeterminate, args.showWhen, args.useChronometer, args.priority, args.subText, args.localOnly, args.people, args.extras, args.groupKey, args.groupSummary, args.sortKey);
        CompatFacade.dispatchItems(data, args.actions);
        CompatFacade.dispatchOp(data, args.style);
        return helper.buildNotification(args, data);
    }
}
