package unnamed;

/**
 * The ActionCreator that NotificationAction.CREATOR holds (NotificationCompat.Action.FACTORY of
 * the support library).
 */
class NotificationActionCreator implements ActionCreator {
}
