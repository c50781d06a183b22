/*
 * Dialog button listener for CreateGoodsActivity that just cancels the dialog it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.CreateGoodsActivity;

public class CreateGoodsCancelListener implements DialogInterface.OnClickListener {
	
	final CreateGoodsActivity activity;
    public CreateGoodsCancelListener(CreateGoodsActivity activity){
        this.activity=activity;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
