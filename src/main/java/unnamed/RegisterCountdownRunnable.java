package unnamed;

import java.util.TimerTask;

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
      RegisterActivity.getCodeButton(this.activity).setText(RegisterActivity.decrementCountdown(this.activity) + this.activity.getString(2131427357));
      if(RegisterActivity.getCountdown(this.activity) == 0) {
         RegisterActivity.getCodeButton(this.activity).setEnabled(true);
         RegisterActivity.getCodeButton(this.activity).setText(2131427351);
         this.task.cancel();
      }

   }
}
