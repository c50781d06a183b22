/*
 * Dialog button handler that, when pressed, opens the order info through the activity and then
 * cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.GoodsConfirmOrderActivity;

public class GoodsConfirmCancelListener implements android.content.DialogInterface.OnClickListener {
	final GoodsConfirmOrderActivity activity;

    public GoodsConfirmCancelListener(GoodsConfirmOrderActivity goodsconfirmorderactivity1) {
        super();
        activity = goodsconfirmorderactivity1;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.goToOrderInfo();
        dialogInterface.cancel();
    }
}
