/*
 * Shows a received string in the activity's huabi amount view; a message with a null object is
 * skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.RechargeGoldToHuabiActivity;

public class RechargeGoldCallback implements Handler.Callback {
   final RechargeGoldToHuabiActivity activity;

   public RechargeGoldCallback(RechargeGoldToHuabiActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean handleMessage(Message message) {
      if(message.obj != null) {
         String text = (String)message.obj;
         RechargeGoldToHuabiActivity.getHuabiAmountView(this.activity).setText(text);
      }

      // Returning false lets the Handler's own handleMessage run after this callback.
      return false;
   }
}
