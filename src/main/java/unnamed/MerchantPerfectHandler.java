/*
 * Handler for MerchantDataPerfectActivity's results. Code 2 writes a fixed merstate value and
 * closes the screen. Code 4 puts an uploaded image into its slot in both the image list and the
 * image map. Code 5 stores the config list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.MerchantDataPerfectActivity;
import net.peltavel.entity.HuakeGoodsImage;

@SuppressLint("HandlerLeak")
public class MerchantPerfectHandler extends Handler {
	MerchantDataPerfectActivity activity;

	public MerchantPerfectHandler(MerchantDataPerfectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 2 :
			PreferenceStore.getInstance(activity).putString("merstate", "待审核");
			activity.finish();
			break;
		case 4 :
			HuakeGoodsImage info = (HuakeGoodsImage)msg.obj;
			// An index below the list size replaces the existing image, while an index equal to
			// the size appends; for example, index 2 on a two-item list adds a third item.
			if (MerchantDataPerfectActivity.getImageIndex(activity) < MerchantDataPerfectActivity.getImageList(activity).size()) {
				MerchantDataPerfectActivity.getImageList(activity).remove(MerchantDataPerfectActivity.getImageIndex(activity));
			}
    		MerchantDataPerfectActivity.getImageList(activity).add(MerchantDataPerfectActivity.getImageIndex(activity),info);
    		MerchantDataPerfectActivity.getImageMap(activity).put(MerchantDataPerfectActivity.getImageIndex(activity),info);
			break;
		case 5 :
			List configs = (List)msg.obj;
			MerchantDataPerfectActivity.setConfigs(activity, configs);
			break;
		}
	}
}
