/*
 * Receives one loaded page of contexts on the activity's handler and updates its paged list. Each
 * message first ends the refresh state and resets the footer to its load-more prompt. A null list
 * then hides the footer, the first non-empty page creates and attaches the adapter, and later
 * pages are appended. A page shorter than 20 items is treated as the last one, so the footer is
 * hidden. The page counter advances for every non-null list, including an empty one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.UpdateContextActivity;

public class ContextListMessageHandler extends Handler {
	final UpdateContextActivity activity;
	
	public ContextListMessageHandler(UpdateContextActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		UpdateContextActivity.getContainer(activity).setVisibility(View.GONE);
		UpdateContextActivity.getListView(activity).onRefreshComplete();
		UpdateContextActivity.getFooterProgress(activity).setVisibility(View.GONE);
		UpdateContextActivity.getFooterText(activity).setText("点击加载更多...");
		UpdateContextActivity.getFooterContainer(activity).setVisibility(View.VISIBLE);
		
		List pageContexts = (List) msg.obj;
		if(pageContexts == null){
			pageContexts = new ArrayList();
			// hide footer
			UpdateContextActivity.getFooterContainer(activity).setVisibility(View.GONE);
		}else{
			if (UpdateContextActivity.getAdapter(activity)==null) {
				if(pageContexts.size()>0){
					UpdateContextActivity.setAdapter(activity, new ContextListAdapter(activity.getApplicationContext(), pageContexts));
					UpdateContextActivity.getListView(activity).setAdapter(UpdateContextActivity.getAdapter(activity));
				}
				// Example: a first page of 20 keeps the footer; a following page of 7 is appended
				// and hides it.
				if(pageContexts.size()<20){
					// its the last page
					UpdateContextActivity.getFooterContainer(activity).setVisibility(View.GONE);
				}
			}else{
				UpdateContextActivity.getAdapter(activity).addItems(pageContexts);
				if(pageContexts.size()<20){
					// its the last page
					UpdateContextActivity.getFooterContainer(activity).setVisibility(View.GONE);
				}
			}
			UpdateContextActivity.nextPage(activity);
		}
		// Shows the empty text when nothing has ever been loaded, such as after a null or empty
		// first page.
		if(pageContexts.size()<=0 && UpdateContextActivity.getAdapter(activity)==null){
			UpdateContextActivity.getEmptyText(activity).setVisibility(View.VISIBLE);
		}
	}

}
