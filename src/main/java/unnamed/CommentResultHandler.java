/*
 * Handler that shows one page of merchant comments in MerchantCommentActivity. A non-null message
 * object advances the page counter and becomes the activity's comment list. The handler then
 * decides whether load-more stays enabled, and either wraps the list in a new adapter or appends
 * it to the existing one. A null object only stops the loading indicator.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.MerchantCommentActivity;

public class CommentResultHandler extends Handler {
    MerchantCommentActivity activity;
	public CommentResultHandler(MerchantCommentActivity activity) {
		super();
		this.activity = activity;
	}
	@Override  
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	activity.stopLoading();
        if(msg.obj != null){
        	MerchantCommentActivity.nextPage(activity);
        	MerchantCommentActivity.setComments(activity, (List)msg.obj);
        	if (MerchantCommentActivity.getComments(activity) ==null) {
        		MerchantCommentActivity.setComments(activity, new ArrayList());
        	}
        	// A page of fewer than 10 items is treated as the last one, so pull-to-load is
        	// switched off; for example, 7 items disable it and 10 keep it on.
        	if (MerchantCommentActivity.getComments(activity).size() < 10) {
        		MerchantCommentActivity.getListView(activity).setPullLoadEnable(false);
        	} else {
        		MerchantCommentActivity.getListView(activity).setPullLoadEnable(true);
        	}
            
            if (MerchantCommentActivity.getAdapter(activity) == null) {
            	MerchantCommentActivity.setAdapter(activity, new MerchantCommentAdapter(activity,
            			MerchantCommentActivity.getComments(activity)));
            	MerchantCommentActivity.getListView(activity).setAdapter(MerchantCommentActivity.getAdapter(activity));
            } else {
            	// The new page is appended to the existing adapter.
            	MerchantCommentActivity.getAdapter(activity).addItems(MerchantCommentActivity.getComments(activity));
            }
        }
    }
}
