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

		// The loading indicator is dismissed for every message, including unknown what codes.
		activity.dismissLoading();
		switch (msg.what) {
		case 1:
			// Case 1 replaces the whole list and builds a fresh adapter rather than appending.
			CollectActivity.setCollectList(activity, (List<?>) msg.obj);
			CollectActivity.setCollectAdapter(activity, new HuaKeCollectAdapter(activity, CollectActivity.getCollectList(activity)));
			CollectActivity.getListView(activity).setAdapter(CollectActivity.getCollectAdapter(activity));
			if(CollectActivity.getCollectList(activity).size() < 10){
				CollectActivity.getListView(activity).setPullLoadEnable(false);
			}else{
				CollectActivity.getListView(activity).setPullLoadEnable(false);
			}
			break;
		}
	}

}
