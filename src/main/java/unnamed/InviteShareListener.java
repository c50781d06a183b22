/*
 * Share callback for InviteFriendsActivity. An error or a cancel shows a toast and clears the
 * activity's SMS-pending flag. A completed share maps the platform name to a ShareTypes code and
 * may record it with a ShareRecordTask.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import net.peltavel.activity.InviteFriendsActivity;

public class InviteShareListener implements PlatformActionListener {
	InviteFriendsActivity activity;
	public InviteShareListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("Share", "-------->>> 分享失败", throwable);
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		InviteFriendsActivity.setSmsPending(activity, false);
	}
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		Log.i("Share", "-------->>> 分享成功");
		Log.e("Share", "-------->>> platform:"+plat.getName());
		String platStr = plat.getName();
		int shareType = 0; 
		// The flag is cleared first so a non-SMS share never keeps an earlier pending state; it is
		// set again just below, only for "ShortMessage".
		InviteFriendsActivity.setSmsPending(activity, false);
		if (platStr.equals("ShortMessage")) {
			InviteFriendsActivity.setSmsPending(activity, true);
			shareType = ShareTypes.SHARE_SHORT_MESSAGE;
		} else if (platStr.equals("Wechat")) {
			shareType = ShareTypes.SHARE_WECHAT;
		} else if (platStr.equals("QQ")){
			shareType = ShareTypes.SHARE_QQ;
		}
		
		// Unknown platform names keep shareType 0 and are skipped. For "ShortMessage" the pending
		// flag set above makes this false, so only Wechat and QQ shares reach the task.
		if (shareType != 0 && !InviteFriendsActivity.isSmsPending(activity)) {
			new ShareRecordTask(activity, shareType, InviteFriendsActivity.getHandler(activity)).execute();
		}
	}
	@Override
	public void onCancel(Platform platform, int action) {
		Log.i("Share", "-------->>> 分享取消");
		Toast.makeText(activity, "邀请已取消", Toast.LENGTH_SHORT).show();
		InviteFriendsActivity.setSmsPending(activity, false);
	}
}
