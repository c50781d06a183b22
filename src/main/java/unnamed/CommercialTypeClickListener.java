/*
 * Routes a choice in an option dialog of CommercialDataModificationActivity: for type 1, item 0
 * takes a photo and item 1 picks one; other types and items do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.CommercialDataModificationActivity;

public class CommercialTypeClickListener implements DialogInterface.OnClickListener {
	
	final CommercialDataModificationActivity activity;
	
	private int type;
	
	public CommercialTypeClickListener(CommercialDataModificationActivity activity, int type){
        this.activity=activity;
		this.type = type;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(type != 0){
			if(type == 1 && which == 0){
				activity.takePhoto();
			}else if(type == 1 && which == 1){
				activity.pickPhoto();
			}
		}
		
	}
}
