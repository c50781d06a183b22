/*
 * Shows a paged list of goods orders of goods type 1, with a day, month and total gold summary
 * above it. Each request runs a GoodsOrderListTask that replies through the current handler, whose
 * callback is GoldOrderHandler. That callback reads and writes this fragment's package-private
 * fields (pageNo, adapter and the views) to append rows and advance paging. search(...) stores the
 * date range and restarts paging, and later load-more and refresh calls reuse that range.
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

public class GoldOrderByTypeFragment extends BaseListFragment implements HongBaoCallback,
		AdapterView.OnItemClickListener, LazyLoadable {
	Context context;
	XListView listView;
	ProgressBar progressBar;
	/**
	 * Null means the next reply builds a fresh adapter and replaces the list; otherwise replies
	 * are appended.
	 */
	GoodsOrderAdapter adapter = null;
	/**
	 * Advanced only by GoldOrderHandler after each reply, so it always names the next page to
	 * request; for example, it is 2 after the first reply.
	 */
	int pageNo = 1;
	/**
	 * Goods type sent with every request; the other tabs of MyTreasureDetailsActivity set 3 and 4.
	 */
	int goodsType = 1;
	LinearLayout summaryLayout;
	TextView dayGoldView;
	TextView monthGoldView;
	TextView totalGoldView;
	/**
	 * Wraps one GoldOrderHandler; each next() call supplies the Handler that later requests reply
	 * through.
	 */
	private final LatestSearchHandler searchHandlers = new LatestSearchHandler(new GoldOrderHandler(this));
	
	private Handler handler = searchHandlers.next();
	/**
	 * Null until search(...) runs, so load-more and refresh send no date range before a search.
	 */
	private String startTime;
	private String endTime;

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

		listView = (XListView) view.findViewById(R.id.orderlistView);
		progressBar = (ProgressBar) view.findViewById(R.id.orderProgressBar);
		summaryLayout = (LinearLayout) view.findViewById(R.id.actionBar);
		dayGoldView = (TextView) view.findViewById(R.id.daygold);
		monthGoldView = (TextView) view.findViewById(R.id.monthgold);
		totalGoldView = (TextView) view.findViewById(R.id.totalgold);

		listView.setOnItemClickListener(GoldOrderByTypeFragment.this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		// Setting needLoad before lazyLoad lets the first load start as soon as the fragment is
		// also visible.
		needLoad = true;
		lazyLoad();
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void search(String startTime, String endTime) {

		this.startTime = startTime;
		this.endTime = endTime;
		// Takes a new handler before the request, so this search and all later paging and refresh
		// calls reply through it.
		handler = searchHandlers.next();
		// With no adapter and page 1, the first reply rebuilds the list instead of appending to
		// the old results.
		adapter = null;
		pageNo = 1;
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// The summary stays hidden together with the list until GoldOrderHandler shows them again.
		summaryLayout.setVisibility(View.GONE);

		new GoodsOrderListTask(getActivity(), handler, pageNo, goodsType, startTime, endTime)
				.execute();
	}

	@Override
	public void onLoadMore() {
		// Uses the current pageNo without changing it, because the reply handler does the
		// increment.
		new GoodsOrderListTask(getActivity(), handler, pageNo, goodsType, startTime,
				endTime).execute();
	}

	@Override
	public void lazyLoad() {
		if (needLoad && visible) {

			// The first load sends null dates and leaves the stored range alone, then clears
			// needLoad so it runs once per view creation.
			new GoodsOrderListTask(getActivity(), handler, pageNo, goodsType, null, null)
					.execute();
			needLoad = false;
		}
	}


	@Override
	public void onRefresh() {
		pageNo = 1;
		// Resetting the adapter makes the page-1 reply replace the rows rather than add to them.
		adapter = null;
		new GoodsOrderListTask(getActivity(), handler, pageNo, goodsType, startTime,
				endTime).execute();
	}
	
	public void scheduleRefreshDone() {
		// Stops the list's refresh and load-more indicators one second later on the same handler.
		handler.postDelayed(new GoldOrderRefreshTask(this), 1000);
	}

}
