/*
 * Shows the merchant's GOODS_TYPE2 orders as a paged XListView and opens the detail screen for a
 * tapped order. Each fetch is a ReturnOrderListFetchTask for the current page that replies to
 * handler, whose GoodsOrderType2Callback advances page, builds or appends to adapter and schedules
 * the indicators to stop. lazyLoad makes the first fetch once the view exists and the fragment is
 * visible. onLoadMore asks for the next page, and onRefresh starts again from page 1. page and
 * adapter are package-visible and are written by the callback as well as here.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.huake.xlistview.XListView;

import net.peltavel.activity.MerchantsOrderDetailsActivity;
import net.peltavel.entity.HuakeGoodsOrder;

/**
 * 商家订单列表（GOODS_TYPE2）
 */
public class GoodsOrderType2Fragment extends BaseListFragment implements HongBaoCallback,AdapterView.OnItemClickListener, LazyLoadable{

    /**
     * Null until the first page arrives, when the callback builds it. onRefresh clears it so that
     * the next reply replaces the list instead of appending to it.
     */
    GoodsOrderAdapter adapter = null;
    /**
     * Next page to request, starting at 1; only the callback increments it, on a what == 1 reply.
     */
    int page = 1;
	private String keyword;
	private String sortField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_merchant_order_list, null);
        return view;
    }

    XListView listView;
    ProgressBar progressBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (com.huake.xlistview.XListView) view
                .findViewById(R.id.listView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // needLoad is set before lazyLoad so that a newly created view asks for the first page, as
        // long as the fragment is also visible.
        needLoad = true;
        lazyLoad();
    }

    /**
     * Initialised when the fragment is constructed, before any lifecycle call, so every fetch task
     * below can be given it.
     */
    private Handler handler = new Handler(new GoodsOrderType2Callback(this));
    public void stopRefreshing() {
        // The callback calls this for every reply, so the list's refresh and load-more indicators
        // stop one second after the reply, whatever it held.
        handler.postDelayed(new GoodsOrderType2ReloadRunnable(this), 1000);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter's items are HuakeGoodsOrder objects; the order's id is what the detail
        // screen receives as orderId.
        HuakeGoodsOrder order = (HuakeGoodsOrder) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(),MerchantsOrderDetailsActivity.class);
        intent.putExtra("orderId", order.getId());
        startActivity(intent);
    }

    @Override
    public void lazyLoad() {
        // Fetches only when both flags are set, then clears needLoad so later calls do nothing
        // until needLoad is set again.
        if (needLoad && visible) {
            ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(getActivity(), handler, page, HuakeGoodsOrder.GOODS_TYPE2, keyword, sortField);
            task.execute();
            needLoad = false;
        }
        
    }

    @Override
    public void onLoadMore() {
        // Uses page as the callback left it, so this asks for the page after the last one
        // received.
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(getActivity(), handler, page, HuakeGoodsOrder.GOODS_TYPE2, keyword, sortField);
        task.execute();
    }

    @Override
    public void onRefresh() {
        // Resetting page and clearing adapter before the fetch makes the reply build a new adapter
        // for page 1, after which the callback moves page to 2.
        page = 1;
        adapter = null;
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(getActivity(), handler, page, HuakeGoodsOrder.GOODS_TYPE2, keyword, sortField);
        task.execute();
    }

}
