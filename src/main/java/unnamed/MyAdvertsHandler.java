/*
 * Handler.Callback for the adverts list. On what 1 it treats msg.obj as the next page: it bumps
 * the page number, stops loading, sets pull-to-load by page size, and creates or extends the
 * adapter. Returning false lets the owning Handler's own handleMessage run afterwards when this is
 * registered as its callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.MyAdvertsActivity;

public class MyAdvertsHandler implements Handler.Callback {

	final MyAdvertsActivity activity;

	public MyAdvertsHandler(MyAdvertsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MyAdvertsActivity.setPage(activity, MyAdvertsActivity.getPage(activity) + 1);
			activity.stopLoading();
			List ads = (List) msg.obj;
			// Under 10 ads marks the end of the list.
			if (ads.size() < 10)
				MyAdvertsActivity.getListView(activity).setPullLoadEnable(false);
			else
				MyAdvertsActivity.getListView(activity).setPullLoadEnable(true);
			if (MyAdvertsActivity.getAdapter(activity) == null) {
				MyAdvertsActivity.setAdapter(activity, new AdvertisingAdapter(activity, ads));
				MyAdvertsActivity.getListView(activity).setAdapter(
						MyAdvertsActivity.getAdapter(activity));
			} else {
				MyAdvertsActivity.getAdapter(activity).addAds(ads);
			}
			break;
		}
		return false;
	};

}
