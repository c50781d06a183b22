package unnamed;

import android.app.Notification;
import android.os.Build;

/**
 * Holds the platform builder of one notification from API 14 on (the ICS, Jellybean and KitKat
 * Builders of the support library): actions are added to it, then it builds the notification.
 */
class PlatformNotificationBuilder implements NotificationBuilder, ResultCallback {

    final Notification.Builder b;

    PlatformNotificationBuilder(Notification.Builder b) {
        this.b = b;
    }

    @Override
    public void onResult(ApiResult action) {
        b.addAction(action.getIcon(), action.getTitle(), action.getActionIntent());
    }

    @Override
    public Notification.Builder getBuilder() {
        return b;
    }

    @Override
    public Notification build() {
        // Notification.Builder.build() exists from API 16 on; before, getNotification() builds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? b.build() : b.getNotification();
    }
}
