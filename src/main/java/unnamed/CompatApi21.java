/*
 * Notification factory that copies every field of the args into a NotificationBuilderApi21,
 * including category, color, visibility and public version. It then adds the actions and the style
 * through CompatFacade and has the helper build the notification. It overrides create completely,
 * so no superclass create runs.
 */
package unnamed;

import android.app.Notification;

class CompatApi21 extends CompatNotificationBuilder {

    @Override
    public Notification create(NotificationArgs args, NotificationHelper helper) {
        NotificationBuilderApi21 builder = new NotificationBuilderApi21(args.context, args.notification, args.contentTitle, args.contentText,
                args.contentInfo, args.contentView, args.number, args.contentIntent, args.fullScreenIntent, args.largeIcon, args.progressMax, args.progress, args.progressIndeterminate, args.showWhen, args.useChronometer, args.priority, args.subText, args.localOnly,
                args.category, args.people, args.extras, args.color, args.visibility, args.publicVersion, args.groupKey, args.groupSummary, args.sortKey);

        CompatFacade.dispatchItems(builder, args.actions);
        CompatFacade.dispatchOp(builder, args.style);
        return helper.buildNotification(args, builder);
    }
}
