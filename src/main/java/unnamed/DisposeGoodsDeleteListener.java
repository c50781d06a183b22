/*
 * Dialog button listener that deletes, through DisposeGoodsActivity.deleteItem, the item at the
 * index fixed when it was built, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.DisposeGoodsActivity;

public class DisposeGoodsDeleteListener implements DialogInterface.OnClickListener {
	
	final DisposeGoodsActivity activity;
	
	final int index;
	public DisposeGoodsDeleteListener(DisposeGoodsActivity activity, int index){
        this.activity=activity;
		this.index = index;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteItem(index);
	}
}
