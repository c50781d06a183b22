/*
 * Receives the loaded order goods and ends the loading state by hiding the progress bar and
 * showing the reload button. It then stores the goods on the activity and shows them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.OrderInfoActivity;
import net.peltavel.entity.HuaKeOrderUserGoods;

public class OrderInfoShowHandler extends Handler {
   final OrderInfoActivity activity;

   public OrderInfoShowHandler(OrderInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      OrderInfoActivity.getProgressBar(this.activity).setVisibility(View.GONE);
      OrderInfoActivity.getBtnReload(this.activity).setVisibility(View.VISIBLE);
      // The object is stored even when it is null, replacing any earlier goods; only a non-null
      // value is shown.
      OrderInfoActivity.setOrderGoods(this.activity, (HuaKeOrderUserGoods)message.obj);
      if(OrderInfoActivity.getOrderGoods(this.activity) != null) {
         OrderInfoActivity.showGoods(this.activity, OrderInfoActivity.getOrderGoods(this.activity));
      }

   }
}
