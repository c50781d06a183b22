/*
 * On result code 2, subtracts the entered gold amount from the stored mergold value and shows the
 * result text in a toast; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.RechargeGoldToHuabiActivity;

public class RechargeGoldHandler extends Handler {
   final RechargeGoldToHuabiActivity activity;

   public RechargeGoldHandler(RechargeGoldToHuabiActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 2:
         String resultText = (String)message.obj;
         float merchantGold = RechargeGoldToHuabiActivity.getPreferences(this.activity).getFloat("mergold", 0.0F);
         // The amount is read from the gold amount view when the message is handled, not taken
         // from the message: for example, a stored 100.0 and a view showing 25 store 75.0.
         float goldAmount = Float.parseFloat(RechargeGoldToHuabiActivity.getGoldAmountView(this.activity).getText().toString());
         RechargeGoldToHuabiActivity.getPreferences(this.activity).putFloat("mergold", merchantGold - goldAmount);
         ToastUtil.show(this.activity, resultText);
         break;
      default:
         break;
      }
   }
}
