/*
 * Sends the prepared request through ServerRequest on the running thread, then posts the result
 * string under code 1 to the recharge activity's handler.
 */
package unnamed;

import android.os.Message;

import net.peltavel.activity.RechargeActivity;

public class RechargeRunnable implements Runnable {
   final RechargeActivity activity;
   final String request;

   public RechargeRunnable(RechargeActivity activity, String request) {
      this.activity = activity;
      this.request = request;
   }

   @Override
   public void run() {
      String result = (new ServerRequest(this.activity)).send(this.request);
      Message message = new Message();
      message.what = 1;
      message.obj = result;
      RechargeActivity.getHandler(this.activity).sendMessage(message);
   }
}
