package unnamed;

/**
 * Big-text item of a notification (NotificationCompat.BigTextStyle of the support library): color
 * holds the long text shown when the notification is expanded.
 */
public class RectOp extends AbstractLabelItem {

	CharSequence color;
}
