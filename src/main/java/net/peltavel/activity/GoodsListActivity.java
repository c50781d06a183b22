/*
 * Lists the merchant's own goods one status at a time in a paged XListView. Each load runs
 * OwnGoodsListTask with the current status and page and a GoodsListHandler. The goods list,
 * adapter and page counter are shared with outside code through the static helpers. A status
 * change, a 1112 result from DisposeGoodsActivity, or onRefresh sets page back to 1 and nulls the
 * adapter, and the first two also clear goods. onLoadMore requests the current page.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huake.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoods;

import unnamed.GoodsListAdapter;
import unnamed.GoodsListHandler;
import unnamed.GoodsListRefreshRunnable;
import unnamed.OwnGoodsListTask;
import unnamed.HongBaoCallback;
import unnamed.OnItemSelectListener;
import unnamed.LazyLoadable;
import unnamed.PopupMenuHelper;
import unnamed.StringListAdapter;

/**
 * 商家的商品上架记录列表 分已上架，待审核，审核不通过
 */
public class GoodsListActivity extends Activity implements HongBaoCallback,
        OnClickListener, OnItemClickListener, LazyLoadable,
        OnItemSelectListener {

    private GoodsListAdapter adapter;
    private List<HuakeGoods> goods;
    private PopupMenuHelper statusPopup;
    private StringListAdapter statusAdapter;
    private Handler handler;

    /**
     * Starts at 1. nextPage is the only member that advances it, and the three reset paths set it
     * back to 1.
     */
    private int page = 1;
    /**
     * The default matches the status that the first popup entry maps to, so the initial load and
     * the list order agree.
     */
    private int status = HuakeGoods.HUAKE_GOODS_STATUS4;
    /**
     * Taken from the "isvip" extra, which defaults to 0, and forwarded unchanged to
     * DisposeGoodsActivity.
     */
    private int isVip;

    private LinearLayout backLayout;
    private TextView statusView;
    private XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creategoods_list);
        initViews();
        initListeners();
    }

    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_goods_list_back);
        statusView = (TextView) findViewById(R.id.tv_goods_list_status);
        listView = (XListView) findViewById(R.id.lv_goods_list);

        handler = new GoodsListHandler(this);

        List<String> statusList = new ArrayList<String>();
        // Entry order sets the popup order. onItemSelected matches these exact strings.
        statusList.add("已上架");
        statusList.add("待审核");
        statusList.add("审核不通过");

        statusAdapter = new StringListAdapter(this, statusList);
        statusPopup = new PopupMenuHelper(this);
        statusPopup.setAdapter(statusAdapter);
        statusPopup.setOnItemSelectListener(this);

        isVip = getIntent().getIntExtra("isvip", 0);
    }

    public void initListeners() {
        backLayout.setOnClickListener(this);
        statusView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Load-more is on and pull-to-refresh is off.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);

        // The first load runs here, after the handler and every listener are in place.
        loadGoods(status, page);
    }

    public void loadGoods(int status, int page) {
        OwnGoodsListTask task = new OwnGoodsListTask(this, handler, status, page);
        task.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Object obj = parent.getItemAtPosition(position);
        HuakeGoods good = (HuakeGoods) obj;
        int goodsId = good.getGoodsId();

        Intent intent = new Intent(this, DisposeGoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isvip", isVip);
        // onActivityResult matches this request code.
        startActivityForResult(intent, 1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // goods is cleared without a null check, so this path assumes a list has already been
        // stored through setGoods.
        if (requestCode == 1111 && resultCode == 1112) {
            goods.clear();
            adapter = null;
            page = 1;
            loadGoods(status, page);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // goods stays null until some load has stored a list.
        if (goods != null) {
            goods.clear();
        }
        adapter = null;
        page = 1;

        String clickStr = (String) parent.getItemAtPosition(position);

        // A string matching none of the three leaves status unchanged but still becomes the label
        // text.
        if ("待审核".equals(clickStr)) {
            status = HuakeGoods.HUAKE_GOODS_STATUS2;
        } else if ("审核不通过".equals(clickStr)) {
            status = HuakeGoods.HUAKE_GOODS_STATUS3;
        } else if ("已上架".equals(clickStr)) {
            status = HuakeGoods.HUAKE_GOODS_STATUS4;
        }

        statusView.setText(clickStr);
        loadGoods(status, page);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.ll_goods_list_back:
            finish();
            break;
        case R.id.tv_goods_list_status:
            statusPopup.showAsDropDown(statusView);
            break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests page as it stands, so the page moves forward only through nextPage.
        loadGoods(status, page);
    }

    public void refreshGoods() {
        // Runs GoodsListRefreshRunnable through the handler after a 1000 ms delay.
        handler.postDelayed(new GoodsListRefreshRunnable(this), 1000);
    }

    @Override
    public void onRefresh() {
        page = 1;
        adapter = null;
        loadGoods(status, page);
    }

    /**
     * Post-increment returns the page just used and then advances the field; for example, it
     * returns 1 and leaves page at 2.
     */
    public static int nextPage(GoodsListActivity node) {
        return node.page++;
    }

    public static GoodsListAdapter setAdapter(GoodsListActivity Instance,
            GoodsListAdapter adapter) {
        Instance.adapter = adapter;
        return adapter;
    }

    public static List setGoods(GoodsListActivity Instance, List goods) {
        Instance.goods = goods;
        return goods;
    }

    public static List getGoods(GoodsListActivity Instance) {
        return Instance.goods;
    }

    public static XListView getListView(GoodsListActivity Instance) {
        return Instance.listView;
    }

    public static GoodsListAdapter getAdapter(GoodsListActivity Instance) {
        return Instance.adapter;
    }

}
