/*
 * Handler for LockActivity's two message codes. typeOne may report an ad view, gated by
 * isSpaceTimeReached, and then closes the activity. typeTwo may report a click-through once per
 * lock ad, then either shares the ad or opens its page in a web view, and also closes the
 * activity. With no current lock ad, typeTwo opens a fixed portal page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.peltavel.activity.LockActivity;
import net.peltavel.view.SliderRelativeLayout;

public class LockHandler extends Handler {
	LockActivity activity;
    public LockHandler(LockActivity activity) {
		super();
		this.activity = activity;
	}
	@Override  
    public void handleMessage(Message msg) {
    	if (LockActivity.typeOne == msg.what) {
    		if (LockActivity.getLock(activity) != null) {
    			if (LockActivity.isSpaceTimeReached(activity)) {
    				PreferenceStore.getInstance(activity).putLong("lockADSpaceTime", System.currentTimeMillis());
    				new LockAdTask(activity, LockActivity.getLock(activity).getLockid(), 2, 5).execute();
    			}
    		}
    		activity.finish();
    	} else if (LockActivity.typeTwo == msg.what) {
    		//点击浏览
    		if (LockActivity.getLock(activity) != null) {
	    		if (!LockActivity.isAlreadyRewarded(activity)) {
	    			PreferenceStore.getInstance(activity).putString("lastLockAD", LockActivity.getLock(activity).getLockid()+"");
	    			new LockAdTask(activity, LockActivity.getLock(activity).getLockid(), 1, 10).execute();
	    		}
	    		// slideAction is a static field of SliderRelativeLayout, so this branch follows
	    		// whichever slide last set it. A value of 2 shares the ad and any other value
	    		// opens its URL.
	    		if (SliderRelativeLayout.slideAction == 2) {
	    			LockActivity.share(activity, LockActivity.getLock(activity));
	    		} else {
	    			IntentUtil.openWebView(activity, LockActivity.getLock(activity).getLocktitle(), LockActivity.getLock(activity).getUrl(), 2);
	    		}
    		} else {
    			IntentUtil.openWebView(activity, "示例应用","http://www.sample-portal.example" , 2);
    		}
    		activity.finish();
    	}
    }
}
