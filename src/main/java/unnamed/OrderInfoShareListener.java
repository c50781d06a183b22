/*
 * Implements ShareSDK's share callback for the order screen with all three outcomes left empty, so
 * an error, a completion or a cancel has no effect here.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import net.peltavel.activity.OrderInfoActivity;

public class OrderInfoShareListener implements PlatformActionListener {
   final OrderInfoActivity activity;

   public OrderInfoShareListener(OrderInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Platform platform, int action, Throwable throwable) {
   }

   @Override
   public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
   }

   @Override
   public void onCancel(Platform platform, int action) {
   }
}
