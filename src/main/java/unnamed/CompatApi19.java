package unnamed;

import android.app.Notification;
import android.os.Bundle;

/**
 * Builds the notification on API 19 (NotificationCompatImplKitKat of the support library): adds
 * showWhen, and the extras with the people of the notification.
 */
class CompatApi19 extends CompatApi16 {

    @Override
    Notification.Builder newBuilder(NotificationArgs args) {
        Bundle extras = new Bundle();
        if (args.extras != null) {
            extras.putAll(args.extras);
        }
        if (args.people != null && !args.people.isEmpty()) {
            extras.putStringArray(Notification.EXTRA_PEOPLE, args.people.toArray(new String[args.people.size()]));
        }
        return super.newBuilder(args)
                .setShowWhen(args.showWhen)
                .setExtras(extras);
    }
}
