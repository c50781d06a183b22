/*
 * Receives ShareSDK share callbacks for the red-packet details activity and keeps the activity's
 * sharing flag in step. Error and cancel clear the flag and show a toast. Completion maps the
 * platform name to a share channel and, when a channel is found and the flag is clear, runs a
 * ShareRecordTask that reports to the activity's handler.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import net.peltavel.activity.HongbaoDatialsActivity;

public class HongbaoShareListener implements PlatformActionListener{
	final HongbaoDatialsActivity activity;
	
	public HongbaoShareListener(HongbaoDatialsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Errors are logged and shown to the user, and the sharing flag is reset.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("Share","-------->>> 分享失败", throwable);
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		HongbaoDatialsActivity.setSharing(activity, false);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Log.i("Share","-------->>> 分享成功");  
		Log.e("Share","-------->>> platform:" + plat.getName());
		
		String moreName = plat.getName();
		int shareChannel = 0; // 分享渠道
		
		// The flag is cleared first and set back to true only for ShortMessage, so the isSharing
		// check below lets WeChat and QQ completions start a record task but not ShortMessage
		// ones.
		HongbaoDatialsActivity.setSharing(activity, false);
		
		if(moreName.equals("ShortMessage")){
			shareChannel = ShareTypes.SHARE_SHORT_MESSAGE;
			HongbaoDatialsActivity.setSharing(activity, true);
		} else if(moreName.equals("Wechat")){
			shareChannel = ShareTypes.SHARE_WECHAT;
		} else if(moreName.equals("QQ")){	
			shareChannel = ShareTypes.SHARE_QQ;
		}
		
		//没拿到分享渠道，就不做记录
		if(shareChannel != 0 ){
			if(!HongbaoDatialsActivity.isSharing(activity)){
				ShareRecordTask shareRecordTask = new ShareRecordTask(activity, shareChannel, HongbaoDatialsActivity.getHandler(activity));
				shareRecordTask.execute();
			}
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.i("Share","-------->>> 分享取消"); 
		Toast.makeText(activity, "邀请已取消", Toast.LENGTH_SHORT).show();
		HongbaoDatialsActivity.setSharing(activity, false);
	}
}
