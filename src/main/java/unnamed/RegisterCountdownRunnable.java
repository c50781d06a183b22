/*
 * Runs one tick of the verification-code countdown on the register screen by showing the
 * decremented count with a seconds label. When the count reaches 0, it re-enables the button,
 * restores its label and cancels the timer task.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.R;
import net.peltavel.activity.RegisterActivity;

public class RegisterCountdownRunnable implements Runnable {
   final RegisterActivity activity;
   final TimerTask task;

   public RegisterCountdownRunnable(RegisterActivity activity, TimerTask task) {
      this.activity = activity;
      this.task = task;
   }

   @Override
   public void run() {
      RegisterActivity.getCodeButton(this.activity).setText(RegisterActivity.decrementCountdown(this.activity) + this.activity.getString(R.string.btn_seconds));
      // The count is read again after the decrement, so the tick that reaches 0 ends the
      // countdown.
      if(RegisterActivity.getCountdown(this.activity) == 0) {
         RegisterActivity.getCodeButton(this.activity).setEnabled(true);
         RegisterActivity.getCodeButton(this.activity).setText(R.string.btn_get_identify);
         this.task.cancel();
      }

   }
}
