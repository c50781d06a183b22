package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.OrderInfo2Activity;

public class OrderInfo2PayClickListener implements DialogInterface.OnClickListener {
   final OrderInfo2Activity activity;

   public OrderInfo2PayClickListener(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      AlipayPayHelper payHelper = new AlipayPayHelper(this.activity, OrderInfo2Activity.getHandler(this.activity), OrderInfo2Activity.getOrderId(this.activity));
      if(OrderInfo2Activity.getGoodsMoney(this.activity) != 0.0F) {
         payHelper.pay(payHelper.buildOrderInfo(OrderInfo2Activity.getGoodsName(this.activity), "优惠购商品", "" + OrderInfo2Activity.getGoodsMoney(this.activity) * OrderInfo2Activity.getGoodsNum(this.activity)));
      } else {
         payHelper.pay(payHelper.buildOrderInfo(OrderInfo2Activity.getGoodsName(this.activity), "现金直购商品", "" + OrderInfo2Activity.getGoodsPrice(this.activity) * OrderInfo2Activity.getGoodsNum(this.activity)));
      }

      dialog.cancel();
   }
}
