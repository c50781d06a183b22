/*
 * Main-thread handler that receives the advert list for the adverts screen: message 1 carries the
 * list, which is stored on the activity and shown through a new AdvertListAdapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import net.peltavel.activity.AdvertsActivity;
import net.peltavel.entity.HuaKeAdvert;

public class AdvertsHandler extends Handler {

	final AdvertsActivity activity;
	
	public AdvertsHandler(AdvertsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1: {
				AdvertsActivity.getProgressBar(activity).setVisibility(View.GONE);
				AdvertsActivity.getRetryButton(activity).setVisibility(View.VISIBLE);
				// The cast to List is checked here, so a non-list object throws
				// ClassCastException; wrong element types fail only later, when the adapter reads
				// an element.
				AdvertsActivity.setAdvertList(activity, (List<HuaKeAdvert>)msg.obj);
				// The adapter is built from the list just stored, so the activity and the list
				// view share one list.
				AdvertsActivity.getListView(activity).setAdapter(new AdvertListAdapter(activity, AdvertsActivity.getAdvertList(activity)));
				break;
			}
		}
	}
	
}
