/*
 * Shows a paged list of gold records fetched by GoldReflectedTask with type 3, and opens a remark
 * dialog for a tapped row. Replies go through a Handler whose callback, GoldReflectedHandler,
 * writes this fragment's package-private pageNo, adapter and views. The first load comes from
 * lazyLoad, and later pages come from onLoadMore, which uses the pageNo the handler has already
 * advanced. Each request passes the same fixed URL to execute.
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

import net.peltavel.entity.HuaKeGoldReflected;

public class GoldReflectedFragment extends BaseListFragment implements HongBaoCallback,  AdapterView.OnItemClickListener {

	Context context;
	XListView listView;
	ProgressBar progressBar;
	/**
	 * Null makes the next reply create the adapter and set it on the list; otherwise rows are
	 * appended.
	 */
	IntegralCashHistoryAdapter adapter = null;
	/**
	 * Advanced by GoldReflectedHandler after each reply, so onLoadMore sends it unchanged.
	 */
	int pageNo = 1;

	private String startTime;
	private String endTime;
	private Handler handler = new Handler(new GoldReflectedHandler(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_integral_cash_history, container,
						false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (XListView) view.findViewById(R.id.listView);
		progressBar = (ProgressBar) view.findViewById(R.id.loadProgressBar);

		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		needLoad = true;
		lazyLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Assumes the row the adapter returns is a HuaKeGoldReflected; any other type throws
		// ClassCastException.
		HuaKeGoldReflected base = (HuaKeGoldReflected) parent.getItemAtPosition(position);
		
		// The dialog is shown before its content is set; the confirm button's listener closes it.
		final RemarkDialog dialog = new RemarkDialog(getActivity(), true);
		dialog.show();

		// Calling equals on the literal stops a null remark from throwing, so null and empty
		// remarks both get the placeholder text.
		if (!"".equals(base.getRemark()) && base.getRemark() != null) {
			dialog.setContent("备注", base.getRemark());
		} else {
			dialog.setContent("备注", "暂无备注");
		}

		dialog.confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.close();
			}
		});
	}

	@Override
	public void onLoadMore() {
		
		// The type argument is fixed at 3 here and in every other request this fragment makes.
		new GoldReflectedTask(getActivity(), handler, pageNo, 3, startTime, endTime).execute("http://www.merchant-service.example/goodsOrderAction/getAllOrderList.do");
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		// Clearing the adapter makes the page-1 reply replace the list rather than extend it.
		adapter = null;
		new GoldReflectedTask(getActivity(), handler, pageNo, 3, startTime, endTime).execute("http://www.merchant-service.example/goodsOrderAction/getAllOrderList.do");
	}

	final void scheduleRefreshDone() {
		// Stops the list's refresh and load-more indicators one second later.
		handler.postDelayed(new GoldReflectedRefreshTask(this), 1000);
	}

	@Override
	public void lazyLoad() {
		if (needLoad && visible) {
			// Sends null dates for the first load and clears needLoad, so it runs only once per
			// view creation.
			new GoldReflectedTask(getActivity(), handler, pageNo, 3, null, null).execute("http://www.merchant-service.example/goodsOrderAction/getAllOrderList.do");		
			needLoad = false;
		}
	}

}
