/*
 * Handles payment messages for the order confirmation screen on the main thread. Message what 1
 * carries a pay result string, what 2 a check result to show, and what 3 a new order id, after
 * which the pay dialog opens. Result status 9000 reports success, 8000 reports a pending result,
 * and any other status reports failure and returns to the order info.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import net.peltavel.activity.GoodsConfirmOrderActivity;
import net.peltavel.activity.SucceedExchangeActivity;

public class GoodsConfirmPayHandler extends Handler {
	final GoodsConfirmOrderActivity activity;
	private GoodsConfirmPayHandler(GoodsConfirmOrderActivity activity) {
        super();
		this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {
        case 1:
        	PayResult result = new PayResult((String) msg.obj);
        	String resultCode = result.resultStatus;
        	if (TextUtils.equals(resultCode, "9000")) {
        		ToastUtil.show(activity, "支付成功");
        		Intent intent = new Intent(activity, SucceedExchangeActivity.class);
    			if("6".equals(GoodsConfirmOrderActivity.getGoodsType(activity))) {
    				// For type 6 goods the total is deducted from the score saved in preferences;
    				// for example, score 500 and total 120 store "380.0".
    				float score = Float.parseFloat(GoodsConfirmOrderActivity.getPrefs(activity).getString("userScores", ""));
    				float totalMoney = GoodsConfirmOrderActivity.getTotalMoney(activity);
    				score = score - totalMoney;
    				GoodsConfirmOrderActivity.getPrefs(activity).putString("userScores", score + "");
    				intent.putExtra("type", 6);
    			} else {
    				intent.putExtra("type", 5);
    			}
    			activity.startActivity(intent);
            } else {
                if (TextUtils.equals(resultCode, "8000")) {
                	ToastUtil.show(activity, "支付结果确认中");
                } else {
                	ToastUtil.show(activity, "支付失败");
                	activity.goToOrderInfo();
                }
            }
        	break;
        case 2:
        	ToastUtil.show(activity, "检查结果为：" + msg.obj);
        	break;
        case 3:
        	GoodsConfirmOrderActivity.setOrderId(activity, (String)msg.obj);
        	activity.showPayDialog();
        	break;
        default:
        	break;
        }
    }

    /**
     * Public constructor; the listener argument is unused and only selects this constructor over
     * the private one.
     */
    public GoodsConfirmPayHandler(GoodsConfirmOrderActivity goodsConfirmOrderActivity, GoodsConfirmCancelListener goodsConfirmCancelListener) {
        this(goodsConfirmOrderActivity);
    }
}
