/*
 * Dialog button listener that deletes, through CreateGoodsActivity.deleteItem, the item at the
 * index fixed when it was built, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.CreateGoodsActivity;

public class CreateGoodsDeleteListener implements DialogInterface.OnClickListener {
	
	final CreateGoodsActivity activity;
	
	final int index;
	public CreateGoodsDeleteListener(CreateGoodsActivity activity, int index){
        this.activity=activity;
		this.index = index;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteItem(index);
	}
}
