package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * The platform builder of one notification from API 21 on (NotificationCompatApi21.Builder of the
 * support library): as on API 20, plus category, colour, visibility and public version; the people
 * are added to the platform builder instead of the extras.
 */
class NotificationBuilderApi21 extends NotificationBuilderApi20 {

    NotificationBuilderApi21(Context context, Notification n, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
            int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
            boolean useChronometer, int priority, CharSequence subText, boolean localOnly,
            String category, ArrayList<String> people, Bundle extras, int color, int visibility,
            Notification publicVersion, String groupKey, boolean groupSummary, String sortKey) {
        super(context, n, contentTitle, contentText, contentInfo, tickerView, number, contentIntent,
                fullScreenIntent, largeIcon, progressMax, progress, progressIndeterminate, showWhen,
                useChronometer, priority, subText, localOnly, null, extras, groupKey, groupSummary, sortKey);
        b.setCategory(category)
                .setColor(color)
                .setVisibility(visibility)
                .setPublicVersion(publicVersion);
        for (String person : people) {
            b.addPerson(person);
        }
    }
}
