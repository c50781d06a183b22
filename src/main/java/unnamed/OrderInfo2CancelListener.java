/*
 * Dialog button listener that only cancels the dialog it was clicked in; the stored activity is
 * never read here.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.OrderInfo2Activity;

public class OrderInfo2CancelListener implements DialogInterface.OnClickListener {
   final OrderInfo2Activity activity;

   public OrderInfo2CancelListener(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
