/*
 * Sends the prepared request through ServerRequest on whatever thread runs this runnable. It then
 * posts the result string under code 1 to the activity's handler, which parses it as a payment
 * result.
 */
package unnamed;

import android.os.Message;

import net.peltavel.activity.RechargeHuakeMoneyActivity;

public class RechargeHuakeMoneyRunnable implements Runnable {
   final RechargeHuakeMoneyActivity activity;
   final String request;

   public RechargeHuakeMoneyRunnable(RechargeHuakeMoneyActivity activity, String request) {
      this.activity = activity;
      this.request = request;
   }

   @Override
   public void run() {
      String result = (new ServerRequest(this.activity)).send(this.request);
      Message message = new Message();
      message.what = 1;
      message.obj = result;
      RechargeHuakeMoneyActivity.getHandler(this.activity).sendMessage(message);
   }
}
