/*
 * Handles the message carrying a fetched order's goods on the handler's thread. It hides both
 * progress views, shows the reload text and the content area, stores the goods in the activity,
 * and draws them if present. The message code is not checked, so every message is treated this
 * way.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.OrderInfo2Activity;
import net.peltavel.entity.HuaKeOrderUserGoods;

public class OrderInfo2ShowHandler extends Handler {
   final OrderInfo2Activity activity;

   public OrderInfo2ShowHandler(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      OrderInfo2Activity.getProgressTop(this.activity).setVisibility(View.GONE);
      OrderInfo2Activity.getProgressBar(this.activity).setVisibility(View.GONE);
      OrderInfo2Activity.getTvReload(this.activity).setVisibility(View.VISIBLE);
      OrderInfo2Activity.getLayoutContent(this.activity).setVisibility(View.VISIBLE);
      // A null obj still replaces the stored goods with null, and the check below then skips
      // drawing; an obj of another type throws ClassCastException.
      OrderInfo2Activity.setOrderGoods(this.activity, (HuaKeOrderUserGoods)message.obj);
      if(OrderInfo2Activity.getOrderGoods(this.activity) != null) {
         OrderInfo2Activity.showGoods(this.activity, OrderInfo2Activity.getOrderGoods(this.activity));
      }

   }
}
