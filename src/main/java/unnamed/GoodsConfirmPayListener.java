/*
 * When the dialog's pay button is pressed, builds an order description for the current order id
 * and starts payment through AlipayPayHelper. The helper reports back via the activity's handler.
 * Type 5 charges the total money; type 6 charges the amount shown in the pay text.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.GoodsConfirmOrderActivity;

public class GoodsConfirmPayListener implements android.content.DialogInterface.OnClickListener {
	final GoodsConfirmOrderActivity activity;

    public GoodsConfirmPayListener(GoodsConfirmOrderActivity goodsConfirmOrderActivity) {
        super();
        activity = goodsConfirmOrderActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String orderInfo;
        String content;
        AlipayPayHelper iAlipayPayHelper = new AlipayPayHelper(activity, GoodsConfirmOrderActivity.getHandler(activity), GoodsConfirmOrderActivity.getOrderId(activity));
        // For any other goods type orderInfo stays empty and is still passed to pay.
        orderInfo = "";
        if ("5".equals(GoodsConfirmOrderActivity.getGoodsType(activity))) {
        	String subjiect = GoodsConfirmOrderActivity.getLaunchIntent(activity).getStringExtra("goodsName");
        	content = "现金直购商品";
        	float money = GoodsConfirmOrderActivity.getTotalMoney(activity);
        	orderInfo = iAlipayPayHelper.buildOrderInfo(subjiect, content, money + "");
        } else if ("6".equals(GoodsConfirmOrderActivity.getGoodsType(activity))) {
        	// The amount is parsed from the on-screen text; for example, "12.5" becomes 12.5 and
        	// is sent as "12.5".
        	float money = Float.parseFloat(GoodsConfirmOrderActivity.getPayText(activity).getText().toString());
        	String subjiect = GoodsConfirmOrderActivity.getLaunchIntent(activity).getStringExtra("goodsName");
        	content = "优惠购商品";
        	orderInfo = iAlipayPayHelper.buildOrderInfo(subjiect, content, money + "");
        }
		iAlipayPayHelper.pay(orderInfo);
        dialogInterface.cancel();
    }
}
