/*
 * Builds a Notification by returning whatever the supplied NotificationBuilder's build call
 * produces.
 */
package unnamed;

import android.app.Notification;

public class NotificationHelper {
    protected NotificationHelper()
    {
    }


    public Notification buildNotification(NotificationArgs args, NotificationBuilder notificationBuilder)
    {
        return notificationBuilder.build();
    }

}
