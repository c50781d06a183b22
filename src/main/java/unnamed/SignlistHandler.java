/*
 * Drives the sign-in calendar screen: code 1 fills the grid from a delivered list, code 3 reports
 * a new sign-in, and code 4 reports that today was already signed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import net.peltavel.activity.SignlistActivity;

/**
 * 
 * 签到异步进程处理类
 * 
 */
public class SignlistHandler extends Handler {

	final SignlistActivity activity;

	public SignlistHandler(SignlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:

			List signs = (List) msg.obj;
			// Pads the delivered list itself to 35 cells with entries built by the activity; for
			// example, 20 delivered entries get 15 more.
			signs.addAll(SignlistActivity.buildSignList(activity, 35
					- signs.size()));

			SignlistActivity.setSignAdapter(activity, new SignInAdapter(activity, signs));
			SignlistActivity.getSignGrid(activity).setAdapter(SignlistActivity.getSignAdapter(activity));

			// The count of signed entries becomes today's position and is also shown as the
			// signed-count text.
			SignlistActivity.setTodayPosition(activity, SignlistActivity.countSigned(activity, signs));
			SignlistActivity.getSignedCountText(activity)
					.setText(SignlistActivity.getTodayPosition(activity) + "");
			SignlistActivity.getLoadingLayout(activity).setVisibility(View.GONE);
			break;
		case 3:// 签到成功弹出对话框
			// A new dialog is built for each message, and it is shown before its style, message
			// and buttons are set.
			SignlistActivity.setSignedDialog(activity, new SignDialog(activity));
			SignlistActivity.getSignedDialog(activity).show();
			SignlistActivity.getSignedDialog(activity).setStyle(1);
			SignlistActivity.getSignedDialog(activity).setMessage(
					TextUtil.format("签到成功，已获取20金币！\n明天继续加油额！"));
			SignlistActivity.getSignedDialog(activity).hideCancelButton();
			SignlistActivity.getSignedDialog(activity).setConfirmButton();
			// Today's compact date is stored under the sign-time key before the activity refreshes
			// its sign data.
			PreferenceStore.getInstance(activity).putString(
					SignlistActivity.getSignTimeKey(),
					DateUtils.getTodayCompact());
			SignlistActivity.refreshSignData(activity);
			break;
		case 4:// 已经签到
			// Shows the same one-button dialog style as code 3, held in the activity's
			// prize-dialog field, but stores nothing and triggers no refresh.
			SignlistActivity.setPrizeDialog(activity, new SignDialog(activity));
			SignlistActivity.getPrizeDialog(activity).show();
			SignlistActivity.getPrizeDialog(activity).setStyle(1);
			SignlistActivity.getPrizeDialog(activity).setMessage(
					TextUtil.format("今日已签，请明天再来哦！！！"));
			SignlistActivity.getPrizeDialog(activity).hideCancelButton();
			SignlistActivity.getPrizeDialog(activity).setConfirmButton();
			break;

		}
	}
}
