/*
 * Builds the same XListView setup as PullListFragment: load-more on, pull-refresh off, and a lazy
 * first load with no category or keyword once the fragment is visible.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import com.huake.xlistview.XListView;

/**
 * Same pattern as PullListFragment, but loads use HuaKeMoneyDetailTask with type 2 and results go to
 * OrderListLoadCallback.
 */
public class SecondPullListFragment extends BaseListFragment implements HongBaoCallback,OnItemClickListener,LazyLoadable{
	
	Context context;
	
	XListView listView;
	
	ProgressBar progressBar;
	
	String category;
	
	String keyword;

	/**
	 * Set to null by onRefresh together with page going back to 1.
	 */
	MoneyDetailAdapter adapter = null;
	
	/**
	 * Page number sent with each request; it starts at 1 and onRefresh resets it.
	 */
	int page = 1;
	
	/**
	 * OrderListLoadCallback receives the task results posted to this handler.
	 */
	Handler handler = new Handler(new OrderListLoadCallback(this));
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_data_list, container,false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (XListView)view.findViewById(R.id.data_list);
		progressBar = (ProgressBar)view.findViewById(R.id.progress);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		needLoad = true;
		lazyLoad();
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	   
	 }	

	@Override
	public void onLoadMore() {
		// The runnable is posted on this same handler, so it runs on that handler's thread 2000 ms
		// later.
		handler.postDelayed(new NotifyRefreshRunnable(this), 2000);
	}
	
	public void stopRefreshing(){		
		// Ends both the refresh and load-more indicators at once.
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public void lazyLoad() {
		if (visible && needLoad) {			
			// Requests type 2 for the current page, with no filter.
			new HuaKeMoneyDetailTask(context,handler,2,page).execute();
			needLoad = false;
		}
	}
	
	@Override
	public void onRefresh(){
		page = 1;
		// page and adapter are reset before the delayed LoadMoreRunnable is posted.
		adapter = null;
		handler.postDelayed(new LoadMoreRunnable(this), 2000);
	}

}
