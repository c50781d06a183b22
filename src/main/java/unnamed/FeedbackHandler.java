/*
 * Handles feedback image upload results by msg.arg1. A value of 0 dismisses any progress dialog,
 * logs the elapsed time and shows a failure toast. A value of 1 does the same, shows a success
 * toast, opens FeedBackReplayActivity and finishes. A value of 2 starts the next upload with the
 * image file, the type from arg2 and the id from obj.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.peltavel.activity.FeedBackActivity;
import net.peltavel.activity.FeedBackReplayActivity;

public class FeedbackHandler extends Handler {
	final FeedBackActivity activity;
	public FeedbackHandler(FeedBackActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// arg2 holds the upload type, and only case 2 uses it.
		int type = msg.arg2;
				
		
		switch (msg.arg1) {
		case 0://上传图片失败
			if(FeedBackActivity.getProgressDialog(activity)!=null){
				FeedBackActivity.getProgressDialog(activity).dismiss();
				// The end time is set only when a dialog exists, so the logged figure is end time
				// minus start time for that upload.
				FeedBackActivity.setUploadEndTime(activity, System.currentTimeMillis());
				Log.e("dialog2运转时间",""+(FeedBackActivity.getUploadEndTime(activity)-FeedBackActivity.getUploadStartTime(activity)));
			}
			
			ToastUtil.show(activity,"图片上传失败，请重新上传！");
			break;
		case 1:
			if(FeedBackActivity.getProgressDialog(activity)!=null){
				FeedBackActivity.getProgressDialog(activity).dismiss();
				FeedBackActivity.setUploadEndTime(activity, System.currentTimeMillis());
				Log.e("dialog2运转时间",""+(FeedBackActivity.getUploadEndTime(activity)-FeedBackActivity.getUploadStartTime(activity)));
			}
			
			ToastUtil.show(activity, "图片上传成功！");
			
			Intent intent0 = new Intent();
			intent0.setClass(activity, FeedBackReplayActivity.class);
			activity.startActivity(intent0);

			// Finishing after startActivity leaves the reply screen on top and takes this screen
			// off the back stack.
			activity.finish();
			break;
		case 2://调用下次上传
			String idO = (String) msg.obj;
			FeedBackActivity.startUpload(activity, FeedBackActivity.getImageFile(activity), type, idO);
			
			break;

		default:
			break;
		}
	}

}
