/*
 * Handles results for PullListFragment. Every message stops the list's indicators; what 1 also
 * advances page, shows the list, and creates or extends the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PullListHandler implements Handler.Callback {

	final PullListFragment owner;
	
	PullListHandler(PullListFragment owner){
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		owner.stopRefreshing();
		switch (msg.what) {
		case 1:
			owner.page++;
			owner.progressBar.setVisibility(View.GONE);
			owner.listView.setVisibility(View.VISIBLE);
			List data = (List)msg.obj;
			if(data==null){
				data = new ArrayList();
			}
			// Fewer than 10 rows, such as 7, marks the last page and turns load-more off; nothing
			// here turns it back on.
			if(data.size()<10){
				//action to take when last page data loaded
				owner.listView.setPullLoadEnable(false);
			}
			if(owner.adapter==null){
				owner.adapter = new MoneyDetailAdapter(owner.context, data);
				owner.listView.setAdapter(owner.adapter);
			}else{				
				owner.adapter.addItems(data);
			}			
			break;
		}
		return false;
	}

}
