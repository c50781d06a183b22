/*
 * A paged order list that loads through ShopGoodsOrderListTask, passing 4, and gets results on
 * handler. There, OrderListHandlerCallback advances page and either fills a new adapter or extends
 * the existing one. The first fetch waits until lazyLoad finds the view ready and the fragment
 * visible. setFilter, onRefresh and the "net.huake.fragment.FragmentXJ" broadcast drop adapter and
 * reset page to 1, so the next result replaces the list, while onLoadMore keeps both. The receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.huake.xlistview.XListView;

import net.peltavel.R;
import net.peltavel.activity.OrderInfo2Activity;
import net.peltavel.activity.OrderInfoActivity;
import net.peltavel.entity.HuakeGoodsOrder;

public class GoodsOrderListFragment extends BaseListFragment implements HongBaoCallback, AdapterView.OnItemClickListener {

	GoodsOrderAdapter adapter;
	/**
	 * Next page to request; starts at 1 and is raised by the handler callback after each result
	 * with what == 1.
	 */
	int page = 1;
	XListView listView;
	ProgressBar progressBar;
	Context context;
	/**
	 * A field initializer, so the callback exists before any task can post to it.
	 */
	Handler handler = new Handler(new OrderListHandlerCallback(this));
	private String searchKey;
	private String searchValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("net.huake.fragment.FragmentXJ");
		context.registerReceiver(refreshReceiver, intentFilter);
		
	}
	
	/**
	 * Field initializers run at construction, so this exists before onCreate registers it.
	 */
	private BroadcastReceiver refreshReceiver = new OrderRefreshReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_orders, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (XListView) view.findViewById(R.id.listView);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		listView.setOnItemClickListener(this);
		// Pull-to-refresh is off; only load-more is offered, and the handler turns it off after a
		// page of fewer than 10 orders.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// lazyLoad fetches only if the fragment is also visible; otherwise setUserVisibleHint
		// triggers the load later.
		needLoad = true;
		lazyLoad();
	}

	/** (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HuakeGoodsOrder order = (HuakeGoodsOrder) parent.getItemAtPosition(position);
		// Concatenation turns the type into a string to compare with "5", which selects
		// OrderInfo2Activity.
		String goodsType = order.getGoodsType() + "";
		Intent intent = new Intent();
		Bundle args = new Bundle();
		args.putString("orderId", order.getId() + "");
		args.putString("expressid", order.getExpressid());
		args.putString("goodsType", goodsType);
		args.putString("remark", order.getRemark());
		intent.putExtras(args);
		intent.putExtra("come_from", "FragmentXJ");
		if ("5".equals(goodsType)) {
			intent.setClass(getActivity(), OrderInfo2Activity.class);
		} else {
			intent.setClass(getActivity(), OrderInfoActivity.class);
		}
		startActivity(intent);
	}

	public void setFilter(String searchKey, String searchValue) {
		this.searchKey = searchKey;
		this.searchValue = searchValue;
		// A null adapter makes the next result build a new list instead of appending.
		adapter = null;
		page = 1;
		// The progress bar shows and the list hides until a result with what == 1 reverses them.
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		new ShopGoodsOrderListTask(getActivity(), handler, page, 4, searchKey, searchValue).execute();
	}

	/*
	 * (non-Javadoc)
	 * @see unnamed.BaseListFragment#lazyLoad()
	 */
	@Override
	public void lazyLoad() {
		// needLoad is cleared after the fetch, so later visibility changes do not reload.
		if (needLoad == true && visible == true) {
			new ShopGoodsOrderListTask(getActivity(), handler, page, 4, null, null).execute();
			needLoad = false;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
	}

	/*
	 * (non-Javadoc)
	 * @see unnamed.HongBaoCallback#onRefresh()
	 */
	@Override
	public void onRefresh() {
		page = 1;
		adapter = null;
		new ShopGoodsOrderListTask(getActivity(), handler, page, 4, searchKey, searchValue).execute();
	}

	/**
	 * Called at the start of every handler message, so both pull indicators stop one second later
	 * whatever the result.
	 */
	final void postStopRefresh() {
		handler.postDelayed(new StopRefreshTask(this), 1000);
	}

	/*
	 * (non-Javadoc)
	 * @see unnamed.HongBaoCallback#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		// page was already advanced after the previous result, so this fetches the following page
		// with the current filter.
		new ShopGoodsOrderListTask(getActivity(), handler, page, 4, searchKey, searchValue).execute();
	}

}
