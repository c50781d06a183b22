/*
 * Shows the merchant's GOODS_TYPE6 orders in a paged XListView and reloads them from page 1 when
 * the net.huake.fragment.FragmentOrderYHDJ broadcast arrives. Fetches are ReturnOrderListFetchTask
 * runs that reply to handler. YhdjOrderCallback then advances page, builds or appends to adapter
 * and schedules the indicators to stop. The receiver is registered on the activity in onCreate and
 * unregistered in onDestroy. page, adapter, keyword, sortField and handler are package-visible
 * because the callback and YhdjOrderReceiver read or write them.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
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

import net.peltavel.activity.MerchantsOrderDetails2Activity;
import net.peltavel.entity.HuakeGoodsOrder;

/**
 * 商家订单列表（GOODS_TYPE6）
 */
public class YhdjOrderFragment extends BaseListFragment implements
        HongBaoCallback, AdapterView.OnItemClickListener, LazyLoadable {

    /**
     * Null until the first page arrives. onRefresh and the receiver clear it so that the next
     * reply replaces the list.
     */
    GoodsOrderAdapter adapter = null;

    /**
     * Next page to request, starting at 1; only the callback increments it.
     */
    int page = 1;
    String keyword;
    String sortField;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.huake.fragment.FragmentOrderYHDJ");
        // receiver is a field initialised at construction, so it already exists here. The same
        // activity must unregister it, which onDestroy does.
        getActivity().registerReceiver(receiver, filter);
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
        // Setting needLoad first makes a newly created view fetch page 1 if the fragment is
        // visible.
        needLoad = true;
        lazyLoad();
    }

    /**
     * Built at construction, so it exists before the receiver or lazyLoad hand it to a fetch task.
     */
    Handler handler = new Handler(new YhdjOrderCallback(this));

    public void stopRefreshing() {
        // The callback calls this for every reply, so the indicators stop one second after each
        // reply.
        handler.postDelayed(new YhdjOrderReloadRunnable(this), 1000);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        HuakeGoodsOrder order = (HuakeGoodsOrder) parent
                .getItemAtPosition(position);
        Intent intent = new Intent(getActivity(),
                MerchantsOrderDetails2Activity.class);
        // The detail screen gets the order id and the come_frme tag naming this list.
        intent.putExtra("orderId", order.getId());
        intent.putExtra("come_frme", "FragmentOrderYHDJ");
        startActivity(intent);
    }

    @Override
    public void lazyLoad() {
        // Fetches only when both flags are set, then clears needLoad so later calls do nothing
        // until it is set again.
        if (needLoad && visible) {
            ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(
                    getActivity(), handler, page,
                    HuakeGoodsOrder.GOODS_TYPE6, keyword, sortField);
            task.execute();
            needLoad = false;
        }

    }

    @Override
    public void onLoadMore() {
        // Asks for page as the callback left it, which is the page after the last one received.
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(
                getActivity(), handler, page,
                HuakeGoodsOrder.GOODS_TYPE6, keyword, sortField);
        task.execute();
    }

    /**
     * 收到广播后从第一页重新加载订单
     */
    private BroadcastReceiver receiver = new YhdjOrderReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate on the same activity.
        getActivity().unregisterReceiver(receiver);

    }

    @Override
    public void onRefresh() {
        // Resetting both before the fetch makes the reply start a new adapter for page 1, after
        // which page becomes 2.
        page = 1;
        adapter = null;
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(
                getActivity(), handler, page,
                HuakeGoodsOrder.GOODS_TYPE6, keyword, sortField);
        task.execute();
    }

}
