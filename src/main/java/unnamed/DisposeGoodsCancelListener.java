/*
 * Dialog button listener for DisposeGoodsActivity that just cancels the dialog it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.DisposeGoodsActivity;

public class DisposeGoodsCancelListener implements DialogInterface.OnClickListener {
	
	final DisposeGoodsActivity activity;
    public DisposeGoodsCancelListener(DisposeGoodsActivity activity){
		this.activity = activity;
    }
    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
