package unnamed;

import android.app.Notification;

/**
 * What a notification is made with (NotificationBuilderWithBuilderAccessor of the support
 * library): the platform builder that styles are set on, and the build of the notification.
 */
interface NotificationBuilder {

    public Notification.Builder getBuilder();

    public Notification build();
}
