/*
 * Routes a choice from an option dialog of CreationCommercialActivity: type 1 opens the camera for
 * item 0 and the gallery for item 1, and type 2 sets the type view to "post advert" or "sell
 * goods"; other combinations do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import net.peltavel.activity.CreationCommercialActivity;

public class CreationCommercialTypeClickListener implements DialogInterface.OnClickListener {

	final CreationCommercialActivity activity;
	
	private int type;
	
	public CreationCommercialTypeClickListener(CreationCommercialActivity activity, int type){
        this.activity=activity;
		this.type = type;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(type != 0){
			if(type == 1 && which == 0){
				activity.openCamera();
			}else if(type == 1 && which == 1){
				activity.openGallery();
			}else if(type == 2 && which == 0){
				CreationCommercialActivity.getTypeView(activity).setText("发广告");
			}else if(type == 2 && which == 1){
				CreationCommercialActivity.getTypeView(activity).setText("出售商品");
			}
		}
		
	}
}
