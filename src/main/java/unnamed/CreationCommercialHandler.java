/*
 * Main-thread handler that completes merchant creation for any what code: it saves the received
 * user info's orgbase and merchants ids in the user store, toasts "submitted successfully", opens
 * MerchantManageActivity and closes this screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.CreationCommercialActivity;
import net.peltavel.activity.MerchantManageActivity;
import net.peltavel.entity.HuaKeUserInfo;

public class CreationCommercialHandler extends Handler {
	
	final CreationCommercialActivity activity;
    public CreationCommercialHandler(CreationCommercialActivity activity){
        this.activity=activity;
    }
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a non-null HuaKeUserInfo; anything else throws before any id is stored.
		HuaKeUserInfo info = (HuaKeUserInfo) msg.obj;
		CreationCommercialActivity.getUserManager(activity).putString("orgbaseId", info.getOrgbaseId()+"");
		CreationCommercialActivity.getUserManager(activity).putString("merchantsId", info.getMerchantsId()+"");
		ToastUtil.show(activity, "提交成功");
		activity.startActivity(new Intent(activity, MerchantManageActivity.class));
		activity.finish();
	}

}
