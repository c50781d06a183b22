/*
 * Handler for MerchantDataShowActivity's results. Code 2 fills the screen with the merchant, and
 * code 5 only stores the config list. Code 3 writes a fixed merstate value, shows a toast and
 * closes the screen. Other codes are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.MerchantDataShowActivity;
import net.peltavel.entity.HuaKeMerchants;

@SuppressLint("HandlerLeak")
public class MerchantDataShowHandler extends Handler {
	MerchantDataShowActivity activity;

	public MerchantDataShowHandler(MerchantDataShowActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 3 :
			PreferenceStore.getInstance(activity).putString("merstate", "待审核");
			ToastUtil.show(activity, "修改成功");
			activity.finish();
			break;
		case 2 :
			HuaKeMerchants mer = (HuaKeMerchants)msg.obj;
			activity.fillMerchantData(mer);
			break;
		case 5 :
			List configs = (List)msg.obj;
			MerchantDataShowActivity.setConfigs(activity, configs);
			break;
		}
	}

}
