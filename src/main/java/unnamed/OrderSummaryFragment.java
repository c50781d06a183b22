/*
 * An earnings list paged through GoodsOrderListTask, passing 3, with day, month and total figures
 * above it. Results reach handler, where SummaryHandlerCallback advances page, fills the figures
 * from the first order and fills or extends adapter, and where what == 2 ends loading. The first
 * fetch waits until lazyLoad finds both needLoad and visible. setFilter and onRefresh reset page
 * and adapter, so the next result replaces the list.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huake.xlistview.XListView;

public class OrderSummaryFragment extends BaseListFragment implements HongBaoCallback, AdapterView.OnItemClickListener, LazyLoadable {

	OrderAdapter adapter;
	int page = 1;
	XListView listView;
	ProgressBar progressBar;
	LinearLayout summaryContainer;
	TextView dayText, monthText, totalText;
	Context context;
	/**
	 * Built at construction, so it exists before any task posts to it.
	 */
	private Handler handler = new Handler(new SummaryHandlerCallback(this));
	private String searchKey;
	private String searchValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_store_earnings, container, false);
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (XListView) view.findViewById(R.id.earnings_list);
		progressBar = (ProgressBar) view.findViewById(R.id.earnings_progress);
		summaryContainer = (LinearLayout) view.findViewById(R.id.summaryContainer);
		dayText = (TextView) view.findViewById(R.id.dayText);
		monthText = (TextView) view.findViewById(R.id.monthText);
		totalText = (TextView) view.findViewById(R.id.totalText);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// Marks the view as ready; if the fragment is not yet visible, setUserVisibleHint runs the
		// fetch later.
		needLoad = true;
		lazyLoad();
	}

	/** (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void setFilter(String searchKey, String searchValue) {
		this.searchKey = searchKey;
		this.searchValue = searchValue;
		// A null adapter makes the next what == 1 result build a new list instead of appending.
		adapter = null;
		page = 1;
		// All content hides behind the progress bar until a what == 1 result shows it again.
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		summaryContainer.setVisibility(View.GONE);
		new GoodsOrderListTask(getActivity(), handler, page, 3, searchKey, searchValue).execute();
	}

	/*
	 * (non-Javadoc)
	 * @see unnamed.HongBaoCallback#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		// page was advanced by the handler after the previous result.
		new GoodsOrderListTask(getActivity(), handler, page, 3, searchKey, searchValue).execute();
	}

	/*
	 * (non-Javadoc)
	 * @see unnamed.BaseListFragment#lazyLoad()
	 */
	@Override
	public void lazyLoad() {
		if (needLoad == true && visible == true) {
			new GoodsOrderListTask(getActivity(), handler, page, 3, null, null).execute();
			// Cleared so that later visibility changes do not fetch again.
			needLoad = false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see unnamed.HongBaoCallback#onRefresh()
	 */
	@Override
	public void onRefresh() {
		// The current filter is kept; only the paging restarts.
		page = 1;
		adapter = null;
		new GoodsOrderListTask(getActivity(), handler, page, 3, searchKey, searchValue).execute();
	}

	public void postStopRefresh() {
		// Runs on every handler message and stops both pull indicators one second later.
		handler.postDelayed(new SummaryStopRefreshTask(this), 1000);
	}

}
