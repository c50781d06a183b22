/*
 * Reacts to payment and order-action results on the order detail screen. Code 1 carries an Alipay
 * result string: status 9000 reloads the order, may deduct points from the stored user score and
 * broadcasts a refresh, while 8000 and any other status only show a toast. Code 2 shows the check
 * result, and codes 3 to 7 reload and broadcast without a toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import net.peltavel.activity.OrderInfo2Activity;

public class OrderInfo2PayHandler extends Handler {
   final OrderInfo2Activity activity;

   private OrderInfo2PayHandler(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   /**
    * The second argument is not used; this constructor only delegates to the private one.
    */
   public OrderInfo2PayHandler(OrderInfo2Activity activity, OrderInfo2ShowHandler ignored) {
      this(activity);
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 1:
         String resultStatus = (new PayResult((String)message.obj)).resultStatus;
         if(TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.show(this.activity, "支付成功");
            this.activity.reload();
            // Points are deducted only when goods money is non-zero, by subtracting price times
            // count from the stored score string: for example, 500 minus 20 × 3 stores "440.0".
            if(OrderInfo2Activity.getGoodsMoney(this.activity) != 0.0F) {
               float userScores = Float.parseFloat(OrderInfo2Activity.getUserPrefs(this.activity).getString("userScores", ""));
               OrderInfo2Activity.getUserPrefs(this.activity).putString("userScores", "" + (userScores - OrderInfo2Activity.getGoodsPrice(this.activity) * OrderInfo2Activity.getGoodsNum(this.activity)));
            }

            Intent payIntent = new Intent();
            // The broadcast action is chosen from the comeFrom value; any value other than
            // FragmentXJ gets the orders action.
            if("FragmentXJ".equals(OrderInfo2Activity.getComeFrom(this.activity))) {
               payIntent.setAction("net.huake.fragment.FragmentXJ");
            } else {
               payIntent.setAction("net.huake.fragment.FragmentPriOrders");
            }

            this.activity.sendBroadcast(payIntent);
         } else if(TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.show(this.activity, "支付结果确认中");
         } else {
            ToastUtil.show(this.activity, "支付失败");
         }
         break;
      case 2:
         ToastUtil.show(this.activity, "检查结果为：" + message.obj);
         break;
      // Codes 3 through 7 share one path: reload, then broadcast with the same action choice as a
      // successful payment.
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
         this.activity.reload();
         Intent refreshIntent = new Intent();
         if("FragmentXJ".equals(OrderInfo2Activity.getComeFrom(this.activity))) {
            refreshIntent.setAction("net.huake.fragment.FragmentXJ");
         } else {
            refreshIntent.setAction("net.huake.fragment.FragmentPriOrders");
         }

         this.activity.sendBroadcast(refreshIntent);
         break;
      default:
         break;
      }

   }
}
