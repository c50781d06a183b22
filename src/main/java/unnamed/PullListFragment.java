/*
 * PullListHandler, the handler's callback, receives each task result, stops the list indicators,
 * increments page, and creates or extends the adapter. Load-more posts PullRefreshTask and refresh
 * posts PullLoadTask, so both fetch through the same handler.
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
 * Paged list using MoneyDetailAdapter and HuaKeMoneyDetailTask with type 1. Loads after the first one start
 * 2000 ms after they are requested.
 */
public class PullListFragment extends BaseListFragment implements HongBaoCallback,OnItemClickListener,LazyLoadable{
	
	Context context;
	
	XListView listView;
	
	ProgressBar progressBar;
	
	String category;
	
	String keyword;

	MoneyDetailAdapter adapter = null;
	
	/**
	 * Next page number. PullListHandler increments it after each successful result, and onRefresh
	 * resets it to 1.
	 */
	int page = 1;
	
	Handler handler = new Handler(new PullListHandler(this));
	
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
		// Posted on handler, so PullRefreshTask runs on that handler's thread and requests
		// whatever page is current when it runs.
		handler.postDelayed(new PullRefreshTask(this), 2000);
	}
	
	public void stopRefreshing(){		
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public void lazyLoad() {
		if (visible && needLoad) {			
			// The initial load passes no category or keyword.
			new HuaKeMoneyDetailTask(context,handler,1,page).execute();
			needLoad = false;
		}
	}
	
	@Override
	public void onRefresh(){
		// Clearing adapter first makes PullListHandler build a new adapter from the reloaded page
		// 1 instead of appending to the old rows.
		page = 1;
		adapter = null;
		handler.postDelayed(new PullLoadTask(this), 2000);
	}

}
