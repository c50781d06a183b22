/*
 * Lists gold orders page by page through GoodsOrderListTask, and the results are delivered to a
 * Handler built around GoldOrderHandlerCallback. The fragment owns pageIndex and adapter; the
 * callback advances pageIndex and creates or extends adapter. Setting adapter to null is how
 * search and refresh make the next result start a new list. The handler field is taken from
 * searchHandlers and replaced on each search, so every task started after that posts to the new
 * handler.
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

/**
 * Gold order list with day, month and total gold. The first load waits until both needLoad and
 * visible are true.
 */
public class GoldOrderFragment extends BaseListFragment implements
		HongBaoCallback, AdapterView.OnItemClickListener, LazyLoadable {

	XListView listView;
	ProgressBar loadingBar;
	OrderAdapter adapter;
	LinearLayout emptyLayout;

	Context context;

	/**
	 * Next page to request. It starts at 1 and the callback raises it after each successful page.
	 */
	int pageIndex = 1;

	/**
	 * Last search terms, reused by onLoadMore and onRefresh. Both stay null until search runs,
	 * which matches what lazyLoad sends.
	 */
	private String searchKey;
	private String searchValue;

	TextView dayGoldText;
	TextView monthGoldText;
	TextView totalGoldText;

	private final LatestSearchHandler searchHandlers = new LatestSearchHandler(new GoldOrderHandlerCallback(this));
	
	/**
	 * First handler, used by lazyLoad, onLoadMore and onRefresh until a search replaces it.
	 */
	private Handler handler = searchHandlers.next();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gold_order, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (XListView) view.findViewById(R.id.order_list);
		loadingBar = (ProgressBar) view.findViewById(R.id.progressBar);
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty_view);
		dayGoldText = (TextView) view.findViewById(R.id.txt_day_gold);
		monthGoldText = (TextView) view.findViewById(R.id.txt_month_gold);
		totalGoldText = (TextView) view.findViewById(R.id.txt_total_gold);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// Set only after the views are bound, so lazyLoad never runs before they exist.
		needLoad = true;
		lazyLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	}

	public void search(String key, String value) {
		this.searchKey = key;
		this.searchValue = value;
		// A new handler is taken before the task starts, so this search's results are posted to
		// it.
		handler = searchHandlers.next();
		// A null adapter together with page 1 makes the callback build a new adapter instead of
		// appending to the old rows.
		adapter = null;
		pageIndex = 1;
		loadingBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		new GoodsOrderListTask(getActivity(), handler, pageIndex, 2, key, value)
				.execute();
	}

	@Override
	public void onLoadMore() {
		// Uses the current pageIndex, which the callback has already moved past the last loaded
		// page.
		new GoodsOrderListTask(getActivity(), handler, pageIndex, 2, searchKey,
				searchValue).execute();
	}

	@Override
	public void lazyLoad() {
		if (needLoad && visible) {
			new GoodsOrderListTask(getActivity(), handler, pageIndex, 2, null,
					null).execute();
			// Cleared so that later visibility changes do not load again.
			needLoad = false;
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		adapter = null;
		new GoodsOrderListTask(getActivity(), handler, pageIndex, 2, searchKey,
				searchValue).execute();
	}

	public void onLoadFinished() {
		// Stops the list's refresh and load-more indicators one second later, through the current
		// handler.
		handler.postDelayed(new ListRefreshRunnable(this), 1000);
	}

}
