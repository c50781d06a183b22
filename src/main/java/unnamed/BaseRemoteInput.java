package unnamed;

/**
 * Base of the remote inputs of a notification action (RemoteInputCompatBase.RemoteInput of the
 * support library). Nothing reads members of it.
 */
public abstract class BaseRemoteInput {
}
