/*
 * Handler.Callback that shows each page of reviews in MerchantComment2Activity. On code 1 it bumps
 * the page index and swaps the loading view for the list. It also ends the footer's loading state,
 * shows or hides the load-more footer based on page size, and creates or extends the adapter.
 * Returning false lets the owning Handler also handle the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import net.peltavel.activity.MerchantComment2Activity;

public class MerchantComment2Handler implements Handler.Callback {
	final MerchantComment2Activity activity;

	public MerchantComment2Handler(MerchantComment2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MerchantComment2Activity.setPageIndex(activity, MerchantComment2Activity.getPageIndex(activity) + 1);
			MerchantComment2Activity.getLoadingView(activity).setVisibility(View.GONE);  
			MerchantComment2Activity.getListView(activity).setVisibility(View.VISIBLE);
			MerchantComment2Activity.getFooterView(activity).finishLoading();
			List reviewList = (List) msg.obj;
			// Fewer than 10 reviews means no further page, so the footer is removed if any footer
			// is present. With 10 or more, the footer is added only when the count is 0, which
			// keeps it from being added twice.
			if (reviewList.size() < 10) {
				if (MerchantComment2Activity.getListView(activity).getFooterViewsCount() > 0) {
					MerchantComment2Activity.getListView(activity).removeFooterView(MerchantComment2Activity.getFooterView(activity));
				}
			} else if (reviewList.size() >= 10 && MerchantComment2Activity.getListView(activity).getFooterViewsCount() == 0) {
				MerchantComment2Activity.getListView(activity).addFooterView(MerchantComment2Activity.getFooterView(activity));
			}
	    	// The first page creates the adapter. Later pages are appended through addItems.
	    	if (MerchantComment2Activity.getAdapter(activity) == null) {
	    		MerchantComment2Activity.setAdapter(activity, new CommentPageAdapter(activity,reviewList));
	    		MerchantComment2Activity.getListView(activity).setAdapter(MerchantComment2Activity.getAdapter(activity));
	    	}else {
	    		MerchantComment2Activity.getAdapter(activity).addItems(reviewList);
	    	}
			break;
		}
		return false;
	}

}
