package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PagedListHandler implements Handler.Callback {

	final PagedListFragment owner;
	
	PagedListHandler(PagedListFragment owner){
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Runs for every message, success or failure.
		owner.stopRefreshing();
		switch (msg.what) {
		case 1:
			// page advances before the data is checked, so an empty page also moves it on.
			owner.page++;
			owner.progressBar.setVisibility(View.GONE);
			owner.listView.setVisibility(View.VISIBLE);
			List data = (List)msg.obj;
			if(data==null){
				data = new ArrayList();
			}
			if(owner.adapter==null){
				owner.adapter = new MoneyAdapter(owner.context, data);
				owner.listView.setAdapter(owner.adapter);
			}else{
				owner.adapter.addMoneys(data);
			}
			// Fewer than 10 rows marks the last page and turns pull-to-load off. A page of 10 or
			// more turns it back on.
			if(data.size()<10){
				//action to take when last page data loaded
				owner.listView.setPullLoadEnable(false);
			}else {
				owner.listView.setPullLoadEnable(true);
			}	
			break;
		case 2:
			owner.progressBar.setVisibility(View.GONE);
			// On failure the progress bar is hidden, and the list too when nothing was loaded yet.
			if(owner.adapter==null){
				owner.listView.setVisibility(View.GONE);
			}
			break;
		}
		return false;
	}

}
