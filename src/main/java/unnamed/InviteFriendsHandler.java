/*
 * Updates InviteFriendsActivity from messages: 1 carries the list of invited friends, and 3
 * reports a successful invite share by setting TaskListActivity.invitePending and showing a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import net.peltavel.activity.InviteFriendsActivity;
import net.peltavel.activity.TaskListActivity;

/**
 * 邀请好友的消息处理
 *
 */
public class InviteFriendsHandler extends Handler {
	final InviteFriendsActivity activity;
	
	public InviteFriendsHandler(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			// The list container is hidden for every reply, before the list is checked.
			InviteFriendsActivity.getListContainer(activity).setVisibility(View.GONE);
			List inviteFriends = (List)msg.obj; //已邀请好友
			// A null or empty list shows the tip view instead of the list; otherwise a new
			// UserAdapter replaces any earlier one.
			if(inviteFriends != null && inviteFriends.size() > 0){  
				UserAdapter adapter = new UserAdapter(activity, inviteFriends);
				InviteFriendsActivity.getFriendListView(activity).setAdapter(adapter);
				//显示列表
				InviteFriendsActivity.getTipView(activity).setVisibility(View.GONE);
				InviteFriendsActivity.getFriendListView(activity).setVisibility(View.VISIBLE);
			}else{
				//显示提示
				InviteFriendsActivity.getTipView(activity).setVisibility(View.VISIBLE);
				InviteFriendsActivity.getFriendListView(activity).setVisibility(View.GONE);
			}
		}else if(msg.what == 3){
        	TaskListActivity.invitePending = true; //通知活动列表页
        	ToastUtil.show(activity.getApplicationContext(), "分享邀请朋友成功!");
		}else if(msg.what == 2){
			
		}
	}
}
