package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * The platform builder of one notification on API 20 (NotificationCompatApi20.Builder of the
 * support library): every field the args hold for this level; the extras and the people go into a
 * bundle that is set when the notification is built; actions are added as platform actions.
 * NotificationAction has no remote inputs to pass on.
 */
class NotificationBuilderApi20 extends PlatformNotificationBuilder {

    private final Bundle extras = new Bundle();

    NotificationBuilderApi20(Context context, Notification n, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
            int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
            boolean useChronometer, int priority, CharSequence subText, boolean localOnly,
            ArrayList<String> people, Bundle extras, String groupKey, boolean groupSummary,
            String sortKey) {
        super(CompatApi11.platformBuilder(context, n, contentTitle, contentText, contentInfo, tickerView,
                number, contentIntent, fullScreenIntent, largeIcon)
                .setShowWhen(showWhen)
                .setSubText(subText)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setLocalOnly(localOnly)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setSortKey(sortKey));
        if (extras != null) {
            this.extras.putAll(extras);
        }
        if (people != null && !people.isEmpty()) {
            this.extras.putStringArray(Notification.EXTRA_PEOPLE, people.toArray(new String[people.size()]));
        }
    }

    @Override
    public void onResult(ApiResult action) {
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.getIcon(),
                action.getTitle(), action.getActionIntent());
        if (action.getExtras() != null) {
            actionBuilder.addExtras(action.getExtras());
        }
        b.addAction(actionBuilder.build());
    }

    @Override
    public Notification build() {
        b.setExtras(extras);
        return b.build();
    }
}
