/*
 * Shows the results of claiming and sharing a red packet in the details activity's popup, chosen
 * by msg.what: 1 reports a claim, 2 shows a share message and 3 records a successful invite share.
 * Cases 1 and 2 set the popup text and the visibility of the share rows before calling
 * togglePopup.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.peltavel.activity.HongbaoDatialsActivity;
import net.peltavel.activity.TaskListActivity;

/**
 * 红包详情处理管理
 */
public class HongbaoDetailsHandler extends Handler{
	final HongbaoDatialsActivity activity;
	
	public HongbaoDetailsHandler(HongbaoDatialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
            	// msg.obj must be a non-null Boolean. False shows the packet as already gone and
            	// hides the WeChat and QQ share rows; true shows them after a successful claim.
            	boolean finished = (Boolean)msg.obj;
        		if(!finished){
        			HongbaoDatialsActivity.getPopupText(activity).setText("亲，你来晚了，红包已领完！");
        			HongbaoDatialsActivity.getWechatLayout(activity).setVisibility(View.GONE);
        			HongbaoDatialsActivity.getQqLayout(activity).setVisibility(View.GONE);
        		}else{
        			 /**成功抢到红包*/
                    HongbaoDatialsActivity.getPopupText(activity).setText("成功领取红包！");
                    HongbaoDatialsActivity.getWechatLayout(activity).setVisibility(View.VISIBLE);
                    HongbaoDatialsActivity.getQqLayout(activity).setVisibility(View.VISIBLE);
        		}
        		HongbaoDatialsActivity.togglePopup(activity);
                break;
            }
            case 2: 
            	// msg.obj is text shown as-is in the popup, with both share rows hidden.
            	String shareType = (String)msg.obj;
        		HongbaoDatialsActivity.getPopupText(activity).setText(shareType);
        		HongbaoDatialsActivity.getWechatLayout(activity).setVisibility(View.GONE);
    			HongbaoDatialsActivity.getQqLayout(activity).setVisibility(View.GONE);
        		HongbaoDatialsActivity.togglePopup(activity);
        		break;
            case 3:
            	TaskListActivity.invitePending = true; //通知活动列表页
            	ToastUtil.show(activity.getApplicationContext(), "分享邀请朋友成功!");
            	break;
            default:
                break;
        }
	}
}
