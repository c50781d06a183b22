/*
 * Main-thread handler for ID card upload results sent by IdCardUploadTask: arg1 is 1 on success,
 * and arg2 says which side, 0 front and 1 back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.R;
import net.peltavel.activity.AddBankcardActivity;

public class IdCardUploadHandler extends Handler {

	final AddBankcardActivity activity;
	
	public IdCardUploadHandler(AddBankcardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int side = msg.arg2;
		if(msg.arg1 == 1) {
			if(side == 0) {
				// Success sets the static uploaded flag for that side only.
				AddBankcardActivity.setFrontUploaded(true);
			} else if(side == 1) {
				AddBankcardActivity.setBackUploaded(true);
			}
			ToastUtil.show(activity, "图片上传成功！");
		} else {
			// On failure the view is put back to that side's placeholder image; a side other than
			// 0 or 1 gets only the toast.
			if(side == 0) {
				AddBankcardActivity.getIdCardView(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.idcard_front));
			} else if(side == 1) {
				AddBankcardActivity.getIdCardView(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.idcard_back));
			}
			ToastUtil.show(activity, "图片上传失败，请重新上传！");
		}
		// The progress dialog is closed for every result, success or failure, and for any side
		// value.
		AddBankcardActivity.getProgressDialog(activity).cancel();
	}
	
}
