/*
 * Handles the Alipay result that RechargeHuakeMoneyRunnable posts under code 1, and a check result
 * under code 2. On status 9000 it adds the selected goods' gold count to the stored merhuabi float
 * and refreshes the balance. Status 8000 and any other status only show a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import net.peltavel.activity.RechargeHuakeMoneyActivity;

public class RechargeHuakeMoneyHandler extends Handler {
   final RechargeHuakeMoneyActivity activity;

   public RechargeHuakeMoneyHandler(RechargeHuakeMoneyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         String resultStatus = (new PayResult((String)message.obj)).resultStatus;
         if(TextUtils.equals(resultStatus, "9000")) {
            // A missing value defaults to 0.0; for example, a stored 30.0 plus a gold count of 50
            // stores 80.0.
            float merchantHuabi = RechargeHuakeMoneyActivity.getPreferences(this.activity).getFloat("merhuabi", 0.0F) + RechargeHuakeMoneyActivity.getSelectedGoods(this.activity).getGoldCount();
            RechargeHuakeMoneyActivity.getPreferences(this.activity).putFloat("merhuabi", merchantHuabi);
            RechargeHuakeMoneyActivity.refreshBalance(this.activity);
            Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
         } else if(TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
         }
         break;
      case 2:
         Toast.makeText(this.activity, "检查结果为：" + message.obj, Toast.LENGTH_SHORT).show();
         break;
      default:
         break;
      }

   }
}
