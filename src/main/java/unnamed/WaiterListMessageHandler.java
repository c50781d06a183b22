/*
 * Drives the service chat screen from messages, and every message first closes the loading dialog.
 * Messages 1 and 2 show a login result toast, 3 adds a sender, and 4 builds the adapter and starts
 * the session.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.WaiterListActivity;

public class WaiterListMessageHandler extends Handler {
	final WaiterListActivity activity;
	
	public WaiterListMessageHandler(WaiterListActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		WaiterListActivity.getLoadingDialog(activity).close();
		switch(msg.what){
		case 1: // 登录成功
			ToastUtil.show(activity, "成功登录3G客服");
			// Loading the chat is deferred by 500 ms as message 4 on the activity's handler.
			WaiterListActivity.getHandler(activity).sendEmptyMessageDelayed(4, 500);
			break;
		case 2: // 登录失败
			ToastUtil.show(activity, "3G客服登录失败，请重试！");
			break;
		case 3: // 增加客服
			org.jivesoftware.smack.packet.Message waiter = (org.jivesoftware.smack.packet.Message) msg.obj;
			// Once an entry is selected, new senders are not added.
			if(WaiterListActivity.getSelectedEntry(activity) !=null){
				break;
			}
			WaiterListActivity.getAdapter(activity).addWaiter(waiter);
			break;
		case 4: // 载入聊天对话
			try {
				WaiterListActivity.invokeBuildAdapter(activity);
				WaiterListActivity.invokeStartSession(activity);
			} catch (Exception e) {
				// A failure of either step is only printed.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
