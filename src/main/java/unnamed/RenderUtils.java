package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Sets the expanded style of a notification on its platform builder (NotificationCompatJellybean
 * of the support library). The summary text is set only when the item marks it as set.
 */
class RenderUtils {

    /**
     * Big-text style: title, summary and the long text.
     */
    static void drawLabel(NotificationBuilder builder, CharSequence title, boolean useSummary,
            CharSequence summary, CharSequence bigText) {
        Notification.BigTextStyle style = new Notification.BigTextStyle(builder.getBuilder())
                .setBigContentTitle(title)
                .bigText(bigText);
        if (useSummary) {
            style.setSummaryText(summary);
        }
    }

    /**
     * Inbox style: title, summary and one line per text, in list order.
     */
    static void drawLabel(NotificationBuilder builder, CharSequence title, boolean useSummary,
            CharSequence summary, ArrayList<CharSequence> lines) {
        Notification.InboxStyle style = new Notification.InboxStyle(builder.getBuilder())
                .setBigContentTitle(title);
        if (useSummary) {
            style.setSummaryText(summary);
        }
        for (CharSequence line : lines) {
            style.addLine(line);
        }
    }

    /**
     * Big-picture style: title, summary and the picture; the large icon is replaced only when
     * iconSet is true.
     */
    static void drawLabelWithIcon(NotificationBuilder builder, CharSequence title, boolean useSummary,
            CharSequence summary, Bitmap picture, Bitmap icon, boolean iconSet) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder.getBuilder())
                .setBigContentTitle(title)
                .bigPicture(picture);
        if (iconSet) {
            style.bigLargeIcon(icon);
        }
        if (useSummary) {
            style.setSummaryText(summary);
        }
    }
}
