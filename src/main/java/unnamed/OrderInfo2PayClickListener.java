/*
 * When the pay dialog is confirmed, builds an Alipay order for the current goods through
 * AlipayPayHelper, starts the payment and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import java.math.BigDecimal;

import net.peltavel.activity.OrderInfo2Activity;

public class OrderInfo2PayClickListener implements DialogInterface.OnClickListener {
   final OrderInfo2Activity activity;

   public OrderInfo2PayClickListener(OrderInfo2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      AlipayPayHelper payHelper = new AlipayPayHelper(this.activity, OrderInfo2Activity.getHandler(this.activity), OrderInfo2Activity.getOrderId(this.activity));
      // A non-zero goods money value is used as the unit amount with the first subject label;
      // otherwise the goods price is used with the other label.
      if(OrderInfo2Activity.getGoodsMoney(this.activity) != 0.0F) {
         payHelper.pay(payHelper.buildOrderInfo(OrderInfo2Activity.getGoodsName(this.activity), "优惠购商品", amount(String.valueOf(OrderInfo2Activity.getGoodsMoney(this.activity)), String.valueOf(OrderInfo2Activity.getGoodsNum(this.activity)))));
      } else {
         payHelper.pay(payHelper.buildOrderInfo(OrderInfo2Activity.getGoodsName(this.activity), "现金直购商品", amount(String.valueOf(OrderInfo2Activity.getGoodsPrice(this.activity)), String.valueOf(OrderInfo2Activity.getGoodsNum(this.activity)))));
      }

      dialog.cancel();
   }

   /**
    * Multiplies the decimal strings as BigDecimal, so the product is exact: for example, price
    * "12.5" and num "2" give "25.0".
    */
   private static String amount(String price, String num) {
      return new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString();
   }
}
