/*
 * Turns share-record results into toasts. Code 3 also sets the task list's static invitePending
 * flag, code 2 reports failure, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.OrderInfo2Activity;
import net.peltavel.activity.TaskListActivity;

public class OrderInfo2ShareHandler extends Handler {
   final OrderInfo2Activity activity;

   public OrderInfo2ShareHandler(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 3) {
         TaskListActivity.invitePending = true;
         // Both toasts use the application context rather than the activity.
         ToastUtil.show(this.activity.getApplicationContext(), "分享商品成功！");
      } else if(message.what == 2) {
         ToastUtil.show(this.activity.getApplicationContext(), "分享商品失败，请再试一次!");
      }

   }
}
