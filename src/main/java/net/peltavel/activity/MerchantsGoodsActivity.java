/*
 * Lists one merchant's goods in an XListView that loads more pages on pull-up. onCreate loads the
 * first page, and each onLoadMore requests the page held in the page counter, through
 * MerchantGoodsTask with this activity's MerchantsGoodsHandler. The static accessors let outside
 * code advance the counter, store or read the adapter, and reach the list view.
 * finishLoadingDelayed posts a MerchantsGoodsRefreshTask on the same handler. Tapping an item
 * opens GoodsDetailsActivity with that goods id.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huake.xlistview.XListView;

import net.peltavel.entity.HuakeGoods;

import unnamed.MerchantsGoodsAdapter;
import unnamed.MerchantGoodsTask;
import unnamed.MerchantsGoodsHandler;
import unnamed.MerchantsGoodsRefreshTask;
import unnamed.HongBaoCallback;

@SuppressLint("HandlerLeak")
public class MerchantsGoodsActivity extends Activity implements HongBaoCallback, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private LinearLayout backButton;
    private TextView titleView;

    private XListView goodsListView;
    private MerchantsGoodsAdapter goodsAdapter;

    /**
     * This is the page number sent with the next request. It starts at 1 and changes only through
     * nextPage.
     */
    private int page = 1;
    /**
     * Read from the "merId" extra, which defaults to 0 when missing. It is sent to the task as a
     * string.
     */
    private int merchantId;

    private Handler handler = new MerchantsGoodsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_goods);
        initViews();
        loadGoods();
    }

    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        goodsListView = (XListView) findViewById(R.id.lv_mer_my_goods);
        titleView = (TextView) findViewById(R.id.tv_mer_title);

        titleView.setText("全部商品");
        merchantId = getIntent().getIntExtra("merId", 0);

        backButton.setOnClickListener(this);
        goodsListView.setOnItemClickListener(this);
        // Only pull-up loading is enabled. Pull-to-refresh is off, which is why onRefresh does
        // nothing.
        goodsListView.setPullLoadEnable(true);
        goodsListView.setPullRefreshEnable(false);
        goodsListView.setXListViewListener(this);
    }

    private void loadGoods() {
        // Sends the current page number without advancing it. The counter moves only when nextPage
        // is called.
        new MerchantGoodsTask(this, handler, merchantId + "", page).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every item in the adapter is a HuakeGoods.
        HuakeGoods goods = (HuakeGoods) parent.getItemAtPosition(position);

        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("who", 3);
        intent.putExtra("goodsId", goods.getGoodsId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadGoods();
    }

    /************************ Refresh Tasks ***********************/

    public void finishLoadingDelayed() {
        // Runs the refresh task on the handler's thread one second (1000 ms) later.
        handler.postDelayed(new MerchantsGoodsRefreshTask(this), 1000);
    }

    /**************** Getters and Setters *********************/

    public static int nextPage(MerchantsGoodsActivity activity) {
        // This is a post-increment: with page at 1 it returns 1 and leaves 2 for the next request.
        return activity.page++;
    }

    /**
     * Stores the adapter on the activity and returns the same instance so the caller can use it in
     * one expression.
     */
    public static MerchantsGoodsAdapter setGoodsAdapter(MerchantsGoodsActivity activity, MerchantsGoodsAdapter adapter) {
        activity.goodsAdapter = adapter;
        return adapter;
    }

    public static MerchantsGoodsAdapter getGoodsAdapter(MerchantsGoodsActivity activity) {
        return activity.goodsAdapter;
    }

    public static XListView getListView(MerchantsGoodsActivity activity) {
        return activity.goodsListView;
    }
}
