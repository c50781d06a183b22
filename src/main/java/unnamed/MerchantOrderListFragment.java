/*
 * Shows the merchant's GOODS_TYPE1 orders in a paged XListView and opens the detail screen for a
 * tapped order. Every fetch is a ReturnOrderListFetchTask for the current page that replies to
 * handler. There, MerchantOrderListCallback advances page, builds or appends to adapter and
 * schedules the indicators to stop. lazyLoad makes the first fetch once the view exists and the
 * fragment is visible, and onRefresh restarts from page 1. page and adapter are package-visible
 * because the callback writes them.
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

public class MerchantOrderListFragment extends BaseListFragment implements HongBaoCallback, AdapterView.OnItemClickListener, LazyLoadable{
    /**
     * Null until the callback builds it from the first page. onRefresh nulls it so that the next
     * reply replaces the list.
     */
    GoodsOrderAdapter adapter = null;
    
    /**
     * Next page to request, starting at 1; the callback increments it after each page it receives.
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
        // needLoad is set before the call so a newly created view always asks for page 1 if the
        // fragment is visible.
        needLoad = true;
        lazyLoad();
    }

    /**
     * Created with the fragment instance, before any lifecycle call, so every fetch below can
     * reply to it.
     */
    private Handler handler = new Handler(new MerchantOrderListCallback(this));

    public void stopRefreshing() {
        // Runs for every reply the callback receives, so the list's indicators stop one second
        // after the reply, whatever it held.
        handler.postDelayed(new MerchantOrderReloadRunnable(this), 1000);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list items are HuakeGoodsOrder objects; the detail screen gets the tapped order's id
        // as orderId.
        HuakeGoodsOrder order = (HuakeGoodsOrder) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(),MerchantsOrderDetailsActivity.class);
        intent.putExtra("orderId", order.getId());
        startActivity(intent);

    }

    @Override
    public void lazyLoad() {
        // Fetches only when both flags are set, then clears needLoad so repeated calls do nothing
        // until it is set again.
        if (needLoad && visible) {
            ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(getActivity(),handler,page, HuakeGoodsOrder.GOODS_TYPE1, keyword, sortField);
            task.execute();
            needLoad = false;
        }
        
    }

    /**
     * Asks for page, which the callback has already advanced. There is no needLoad check here.
     */
    @Override
    public void onLoadMore() {
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(getActivity(),handler,page,HuakeGoodsOrder.GOODS_TYPE1, keyword, sortField);
        task.execute();
    }

    @Override
    public void onRefresh() {
        // Resetting both before the fetch makes the reply start a new adapter for page 1, and the
        // callback then moves page to 2.
        page = 1;
        adapter = null;
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(getActivity(),handler,page,HuakeGoodsOrder.GOODS_TYPE1, keyword, sortField);
        task.execute();
    }

}
