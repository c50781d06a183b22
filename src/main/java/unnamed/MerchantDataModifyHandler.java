/*
 * Handler for MerchantDataModificationActivity's background results. Code 5 stores the config list
 * and then loads the merchant, and code 2 fills the form with that merchant. Code 4 places an
 * uploaded image in its slot. Code 3 writes a fixed merstate value to preferences, shows a toast
 * and closes the screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.MerchantDataModificationActivity;
import net.peltavel.entity.HuaKeMerchants;
import net.peltavel.entity.HuakeGoodsImage;

@SuppressLint("HandlerLeak")
public class MerchantDataModifyHandler extends Handler {
	MerchantDataModificationActivity activity;

	public MerchantDataModifyHandler(MerchantDataModificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 3 :
			PreferenceStore.getInstance(activity).putString("merstate", "待审核");
			ToastUtil.show(activity, "提交成功");
			activity.finish();
			break;
		case 2 :
			HuaKeMerchants mer = (HuaKeMerchants)msg.obj;
			activity.fillForm(mer);
			break;
		case 4 :
			HuakeGoodsImage info = (HuakeGoodsImage)msg.obj;
			// The slot at imageIndex is replaced: an existing entry is removed before the insert,
			// while an index equal to the list size appends. For example, with size 3, index 1
			// replaces item 1 and index 3 adds a fourth item.
			if (MerchantDataModificationActivity.getImageIndex(activity) < MerchantDataModificationActivity.getImageList(activity).size()) {
				MerchantDataModificationActivity.getImageList(activity).remove(MerchantDataModificationActivity.getImageIndex(activity));
			}
    		MerchantDataModificationActivity.getImageList(activity).add(MerchantDataModificationActivity.getImageIndex(activity),info);
    		MerchantDataModificationActivity.getImageMap(activity).put(MerchantDataModificationActivity.getImageIndex(activity),info);
			break;
		case 5 :
			List configs = (List)msg.obj;
			MerchantDataModificationActivity.setConfigs(activity, configs);
			activity.loadMerchant();
			break;
		}
	}
}
