package unnamed;

/**
 * Type of NotificationAction.CREATOR (NotificationCompatBase.Action.Factory of the support
 * library). Nothing calls members of it.
 */
interface ActionCreator {
}
