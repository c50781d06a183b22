/*
 * Shows the result of an avatar upload. When arg1 is 1, the image file at the path in msg.obj is
 * decoded, stored under the user's telephone key, shown in the avatar view and a success toast
 * appears; any other arg1 shows a failure toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.EditUserinfoActivity;

public class AvatarUploadHandler extends Handler {
	final EditUserinfoActivity activity;
	public AvatarUploadHandler(EditUserinfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.arg1==1){
			String user_key=EditUserinfoActivity.readPref(activity, "userTelephone");
			Bitmap bitmap=BitmapFactory.decodeFile(msg.obj.toString());
			PreferenceStore.getInstance(activity).putBitmap(user_key, bitmap);
			
			EditUserinfoActivity.getAvatarImage(activity).setImageBitmap(bitmap);
			
			ToastUtil.show(activity, "头像修改成功！");
		}else{
			ToastUtil.show(activity, "头像修改失败！");
		}
		
		// Sits outside the if/else, so bankSelection is cancelled whatever the upload outcome.
		activity.bankSelection.cancel();
	}
	
}
