/*
 * Receives ShareSDK outcomes for sharing an order's goods. An error or a cancel logs, shows a
 * toast and clears the activity's busy flag. A completion maps the platform name to a share type
 * and may start ShareRecordTask, whose result goes to the activity's action handler.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import net.peltavel.activity.OrderInfo2Activity;

public class OrderInfo2ShareListener implements PlatformActionListener {
   final OrderInfo2Activity activity;

   public OrderInfo2ShareListener(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Platform platform, int action, Throwable throwable) {
      Log.e("Share", "-------->>> 分享失败", throwable);
      Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
      OrderInfo2Activity.setBusy(this.activity, false);
   }

   @Override
   public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
      Log.i("Share", "-------->>> 分享成功");
      Log.e("Share", "-------->>> platform:" + platform.getName());
      String platformName = platform.getName();
      // The busy flag is cleared first on every completion.
      OrderInfo2Activity.setBusy(this.activity, false);
      int shareType;
      // ShortMessage sets busy back to true, so the check below fails for it and no record task
      // starts; Wechat and QQ leave busy false and are recorded.
      if(platformName.equals("ShortMessage")) {
         OrderInfo2Activity.setBusy(this.activity, true);
         shareType = ShareTypes.SHARE_SHORT_MESSAGE;
      } else if(platformName.equals("Wechat")) {
         shareType = ShareTypes.SHARE_WECHAT;
      } else if(platformName.equals("QQ")) {
         shareType = ShareTypes.SHARE_QQ;
      } else {
         // Any other platform gets type 0, which never starts a record task.
         shareType = 0;
      }

      if(shareType != 0 && !OrderInfo2Activity.isBusy(this.activity)) {
         (new ShareRecordTask(this.activity, shareType, OrderInfo2Activity.getActionHandler(this.activity))).execute(new Void[0]);
      }

   }

   @Override
   public void onCancel(Platform platform, int action) {
      Log.i("Share", "-------->>> 分享取消");
      Toast.makeText(this.activity, "邀请已取消", Toast.LENGTH_SHORT).show();
      OrderInfo2Activity.setBusy(this.activity, false);
   }
}
