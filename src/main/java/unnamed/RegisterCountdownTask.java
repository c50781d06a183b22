/*
 * Timer task that, each time the timer runs it, passes itself to the activity's postTaskOnUiThread
 * instead of changing views itself.
 */
package unnamed;

import java.util.TimerTask;

import net.peltavel.activity.RegisterActivity;

public class RegisterCountdownTask extends TimerTask {
   final RegisterActivity activity;

   public RegisterCountdownTask(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.postTaskOnUiThread(this);
   }
}
