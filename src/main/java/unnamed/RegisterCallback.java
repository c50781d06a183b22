/*
 * Puts a received string into the registration code input, skipping a null object; returning false
 * lets the Handler's own handling also run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.RegisterActivity;

public class RegisterCallback implements Handler.Callback {
   final RegisterActivity activity;

   public RegisterCallback(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean handleMessage(Message message) {
      if(message.obj != null) {
         String code = (String)message.obj;
         RegisterActivity.getCodeInput(this.activity).setText(code);
      }

      return false;
   }
}
