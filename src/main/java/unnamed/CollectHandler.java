/*
 * On what 1 it stores the received collect list in CollectActivity, wraps it in a new
 * HuaKeCollectAdapter bound to the list view and turns pull-to-load off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.CollectActivity;

public class CollectHandler extends Handler {

	final CollectActivity activity;
    public CollectHandler(CollectActivity activity){
        this.activity=activity;
    }
    @SuppressWarnings("unchecked")
    @Override
	public void handleMessage(Message msg) {

		// The list's refresh and load-more state is ended a second later for every message,
		// including unknown what codes.
		activity.scheduleRefresh();
		switch (msg.what) {
		case 1:
			CollectActivity.setCollects(activity, (List<?>) msg.obj);
			// A new adapter is built for each what-1 message, so the list shows only the latest
			// result instead of appending to it.
			CollectActivity.setAdapter(activity, new HuaKeCollectAdapter(activity, CollectActivity.getCollects(activity)));
			CollectActivity.getListView(activity).setAdapter(CollectActivity.getAdapter(activity));
			if(CollectActivity.getCollects(activity).size() < 10){
				CollectActivity.getListView(activity).setPullLoadEnable(false);
			}else{
				CollectActivity.getListView(activity).setPullLoadEnable(false);
			}
			break;
		}
	}

}
