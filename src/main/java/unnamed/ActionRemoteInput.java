package unnamed;

/**
 * A remote input of a notification action (RemoteInput of the support library), kept in
 * NotificationAction's remoteInputs.
 */
public class ActionRemoteInput extends BaseRemoteInput {
}
