/*
 * Handler.Callback that takes an advert list for LookAdvertActivity and shows it in the activity's
 * list view. Only message code 1 is acted on. Returning false lets the owning Handler run its own
 * handleMessage as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.LookAdvertActivity;

public class AdvertListHandler implements Handler.Callback {
	LookAdvertActivity activity;
	
	public AdvertListHandler(LookAdvertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
	    	List advertList = (List) msg.obj;
	    	LookAdvertActivity.setAdverts(activity, advertList);
	    	// The adapter is created and attached only the first time; later lists replace the
	    	// stored list but leave the existing adapter in place.
	    	if (LookAdvertActivity.getAdapter(activity) == null) {
	    		LookAdvertActivity.setAdapter(activity, new AdvertAdapter(activity, 
	    				LookAdvertActivity.getAdvertList(activity)));
	        	LookAdvertActivity.getListView(activity).setAdapter(LookAdvertActivity.getAdapter(activity));
	    	}
			break;
		}
		return false;
	}

}
