/*
 * Main-thread handler for CommercialDataModificationActivity: what 2 fills the form from the
 * received HuaKeOrgBase, while what 3 toasts "modified successfully", opens MerchantManageActivity
 * and closes the edit screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.CommercialDataModificationActivity;
import net.peltavel.activity.MerchantManageActivity;
import net.peltavel.entity.HuaKeOrgBase;

public class CommercialHandler extends Handler {

	final CommercialDataModificationActivity activity;
    public CommercialHandler(CommercialDataModificationActivity activity){
        this.activity=activity;
    }
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			activity.fillForm((HuaKeOrgBase) msg.obj);
			break;
		case 3:
			
			ToastUtil.show(activity, "修改成功");
			activity.startActivity(new Intent(activity, MerchantManageActivity.class));
			// Finishing after starting the next screen keeps the edit screen off the back stack.
			activity.finish();
			break;
		}
	}

}
