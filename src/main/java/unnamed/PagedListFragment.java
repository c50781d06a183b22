/*
 * Shows a paged list of MoneyAdapter rows, loaded by MoneyDetailTask into an XListView with
 * load-more on and pull-refresh off. PagedListHandler, given to LatestSearchHandler, receives the
 * results, increments page and creates or extends the adapter. reloadWithFilter takes a new
 * handler before loading page 1 with the new filter.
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

public class PagedListFragment extends BaseListFragment implements HongBaoCallback,OnItemClickListener,LazyLoadable{
	
	Context context;
	
	XListView listView;
	
	ProgressBar progressBar;
	
	private String category;
	
	private String keyword;

	MoneyAdapter adapter = null;
	
	/**
	 * Next page to request. It starts at 1 and is reset by reloadWithFilter and onRefresh.
	 */
	int page = 1;
	
	private final LatestSearchHandler searchHandlers = new LatestSearchHandler(new PagedListHandler(this));
	
	private Handler handler = searchHandlers.next();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.paged_data_list, container,false);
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

	public void reloadWithFilter(String category,String keyword) {
		this.category = category;
		this.keyword = keyword;
		// A fresh handler is taken before the new search, so later load-more and stop calls use
		// it.
		handler = searchHandlers.next();
		adapter = null;
		page = 1;
		// The progress bar replaces the list until a result arrives.
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		new MoneyDetailTask(getActivity(),handler,page,1,category,keyword).execute();
	}
	
	@Override
	public void onLoadMore() {
		new MoneyDetailTask(getActivity(),handler,page,1,category,keyword).execute();
	}
	
	@Override
	public void lazyLoad() {
		if (needLoad && visible) {			
			// The first load uses null category and keyword.
			new MoneyDetailTask(getActivity(),handler,page,1,null,null).execute();
			needLoad = false;
		}
	}
	
	@Override
	public void onRefresh(){
		page = 1;
		adapter = null;
		new MoneyDetailTask(getActivity(),handler,page,1,category,keyword).execute();
	}
	
	public void stopRefreshing(){		
		// Stops the indicators one second later on the current handler; PagedListHandler calls
		// this for every message.
		handler.postDelayed(new PagedStopTask(this), 1000);
	}

}
