/*
 * Shows a paged list of user score records and lets search(...) restrict it to a date range. Each
 * request runs a UserScoresTask that replies through a Handler backed by GoodsOrderHandler. That
 * callback writes this fragment's pageNo, adapter and views, so load-more sends the page number
 * the last reply left behind. The date range stored by search is reused by refresh and load-more.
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
import android.widget.ProgressBar;

import com.huake.xlistview.XListView;

/**
 * Score list of type scoresType ("2" here) loaded by UserScoresTask. GoodsOrderHandler applies
 * the replies through package-private fields.
 */
public class GoodsOrderFragment extends BaseListFragment implements HongBaoCallback, AdapterView.OnItemClickListener{

	Context context;
	XListView listView;
	ProgressBar progressBar;
	/**
	 * Null makes the next reply create the adapter; otherwise replies are appended to it.
	 */
	ScoresAdapter adapter = null;
	/**
	 * Advanced by GoodsOrderHandler per reply; search and onRefresh reset it to 1 first.
	 */
	int pageNo = 1;
	/**
	 * Score type sent with every request; GoldsIncomeFragment lists type "1".
	 */
	String scoresType = "2";
	private Handler handler = new Handler(new GoodsOrderHandler(this));
	/**
	 * Stays null until search(...) runs, so requests before that carry no date range.
	 */
	private String startTime;
	private String endTime;

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_integral_cash_history,
				container,false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		listView = (XListView) view.findViewById(R.id.listView);
		progressBar = (ProgressBar) view.findViewById(R.id.loadProgressBar);
		
		listView.setOnItemClickListener(GoodsOrderFragment.this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		// Setting the flag first lets lazyLoad start the first request as soon as the fragment is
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
		// Dropping the adapter makes the page-1 reply replace the old rows instead of being
		// appended to them.
		adapter = null;
		pageNo = 1;
		progressBar.setVisibility(View.VISIBLE);
		// The list stays hidden behind the progress bar until GoodsOrderHandler handles a reply.
		listView.setVisibility(View.GONE);
		new UserScoresTask(getActivity(), handler, scoresType, pageNo, startTime, endTime).execute();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		adapter = null;
		// Reuses the stored date range, so a refresh repeats the current search from page 1.
		new UserScoresTask(getActivity(), handler, scoresType, pageNo, startTime, endTime).execute();
	}

	@Override
	public void onLoadMore() {
		// pageNo is not changed here because the reply handler already advanced it.
		new UserScoresTask(getActivity(), handler, scoresType, pageNo, startTime, endTime).execute();
	}

	final void scheduleRefreshDone() {
		// Stops the list's refresh and load-more indicators one second later.
		handler.postDelayed(new GoodsOrderRefreshTask(this), 1000);
	}

	@Override
	public void lazyLoad() {
		if (needLoad && visible) {
			// The first load sends null dates and clears needLoad, so it happens once per view
			// creation.
			new UserScoresTask(getActivity(), handler, scoresType, pageNo, null, null).execute();
			needLoad = false;
		}
	}
}
