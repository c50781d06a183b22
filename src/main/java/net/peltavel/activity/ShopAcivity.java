/*
 * Shows a category list beside a paged goods list and fetches goods over HTTP through
 * GoodsListTask. The endpoint comes from the "howPage" intent extra, or from the typed name for a
 * search. Results come back through ShopDataHandler, which receives this activity. The public
 * static accessors at the bottom let classes in another package read and replace private state
 * such as the adapter, goods list, loading views and page counter. initViews must run before any
 * fetch because it creates the handler the tasks report to.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huake.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.view.ClearEditText;

import unnamed.HongBaoCallback;
import unnamed.ShopCategoryClickListener;
import unnamed.ShopGoodsClickListener;
import unnamed.ShopRefreshTask;
import unnamed.ShopDataHandler;
import unnamed.SelectableStringAdapter;
import unnamed.ShopGoodsAdapter;
import unnamed.GoodsListTask;
import unnamed.ToastUtil;

public class ShopAcivity extends Activity implements HongBaoCallback, View.OnClickListener {

    private String cityName = ""; // 城市名称 获取商品目录
    /**
     * Next page to request; a new search resets it to 1 and nextPage advances it.
     */
    private int page = 1;

    /**
     * Entry mode from the "howPage" extra: 1 and 2 select a goods endpoint and title, while any
     * other value leaves only the search path able to fetch.
     */
    private int pageType;

    private TextView titleText;

    private LinearLayout backLayout;
    private ListView categoryList;
    private XListView goodsList;
    private ShopGoodsAdapter goodsAdapter;
    private ClearEditText searchInput;

    private ImageButton searchButton;

    private int pageSize;

    private Handler handler;

    /**
     * onLoadMore starts a fetch only when this is 5 or 2.
     */
    private int loadMode;

    private LinearLayout loadingLayout;

    private TextView emptyHintText;

    private List<HuakeGoods> goods;

    private List<String> categories;

    /**
     * loadGoods sets this to 6 for pageType 1 and 5 for pageType 2; it stays 0 before such a load
     * and is not touched by searches.
     */
    private int goodsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);

        pageType = getIntent().getIntExtra("howPage", 0); // 不同的入口跳转到同一个页面，应严格加以区分、
        // getStringExtra gives null when the caller passes no city.
        cityName = getIntent().getStringExtra("city");

        initViews();
        titleText = (TextView) findViewById(R.id.tv_title);
        // The default pageType 0, used when the extra is absent, falls through to the search
        // title.
        if (pageType == 1) {
            titleText.setText("优惠商城");
        } else if (pageType == 2) {
            titleText.setText("精品折扣");
        } else {
            titleText.setText("宝贝搜索");
        }
    }

    /**
     * 初始化所有需要用到的视图
     */
    private void initViews() {
        // The handler is created before anything else so every task started later, including the
        // delayed load, has a target for its results.
        handler = new ShopDataHandler(this);

        // Categories must exist before the adapter below is built over that list.
        loadCategories();

        backLayout = (LinearLayout) findViewById(R.id.ll_shop_back);
        categoryList = (ListView) findViewById(R.id.lv_category_pager_list);
        SelectableStringAdapter adapter = new SelectableStringAdapter(this, R.layout.item_category_title, categories);
        // The first category starts highlighted.
        adapter.setSelectedPosition(0);

        categoryList.setAdapter(adapter);
        goodsList = (XListView) findViewById(R.id.lv_shop_goods);
        searchInput = (ClearEditText) findViewById(R.id.et_shop_name);
        searchButton = (ImageButton) findViewById(R.id.ib_shop_search_button);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_shop_loading_hint);
        emptyHintText = (TextView) findViewById(R.id.tv_shop_empty_hint);

        backLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // The category listener is handed the same adapter instance that backs the list.
        categoryList.setOnItemClickListener(new ShopCategoryClickListener(this, adapter));

        goodsList.setOnItemClickListener(new ShopGoodsClickListener(this));
        // Only pull-up loading is enabled, so onRefresh stays empty and onLoadMore does the
        // paging.
        goodsList.setPullLoadEnable(true);
        goodsList.setPullRefreshEnable(false);
        goodsList.setXListViewListener(this);

    }

    /**
     * Posts ShopRefreshTask on the handler one second later, on the thread that owns the handler.
     */
    public void loadMoreDelayed() {
        handler.postDelayed(new ShopRefreshTask(this), 1000L);
    }

    /**
     * Public flag that gates onLoadMore: fetches happen only while it is false.
     */
    public boolean isIdle = true;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Both accepted modes issue the same request for the current page and pageSize; any other
        // loadMode does nothing.
        if (!isIdle) {
            if (loadMode == 5) {
                loadGoods(page, pageSize);
            } else if (loadMode == 2) {
                loadGoods(page, pageSize);
            }
        }
    }

    /**
     * Copies the categories string-array resource into a mutable list; an empty array gives an
     * empty list.
     */
    private void loadCategories() {
        categories = new ArrayList<String>();
        String[] array = getResources().getStringArray(R.array.categories);
        for (int i = 0; i < array.length; i++) {
            categories.add(array[i]);
        }
    }

    /**
     * 请求获取商品目录
     * 
     * @param page
     *            页面号
     * @param size
     *            每页显示数量
     */
    private void loadGoods(int page, int size) {
        // pageType 1 uses the cash-gold endpoint with goodsType 6, and pageType 2 uses the city
        // endpoint with goodsType 5; other values start no request.
        if (pageType == 1) {
            goodsType = 6;
            GoodsListTask task = new GoodsListTask(this, handler, page, cityName, size);
            task.execute(new String[] { "http://www.store.example/goodsAction/getGoodsByCashGold.do" });
        } else if (pageType == 2) {
            goodsType = 5;
            GoodsListTask task = new GoodsListTask(this, handler, page, cityName, size);
            task.execute(new String[] { "http://www.store.example/goodsAction/getGoodsByCity.do" });
        }
    }

    /**
     * Searches by the typed name in the current city; this GoodsListTask constructor takes the
     * query text where loadGoods passes a page size.
     */
    private void searchGoods(int page) {
        GoodsListTask task = new GoodsListTask(this, handler, page, cityName, searchInput.getText().toString());
        task.execute(new String[] { "http://www.store.example/goodsAction/getGoodsByName.do" });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_back:
                // Hides the soft keyboard from the focused window before closing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.ib_shop_search_button:
                // Blank input only shows a toast and starts no request.
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    InputMethodManager immSearch = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (immSearch.isActive()) {
                        immSearch.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // A new search restarts at page 1 and drops the old adapter, showing the
                    // loading hint and hiding the list and empty hint while the request runs.
                    page = 1;
                    goodsAdapter = null;
                    loadingLayout.setVisibility(View.VISIBLE);
                    emptyHintText.setVisibility(View.GONE);
                    goodsList.setVisibility(View.GONE);
                    searchGoods(page);
                } else {
                    ToastUtil.show(this, "请输入你想要查询的宝贝！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * These static setters and getters give classes outside this package access to private fields;
     * each setter returns its argument so it can be used inside an expression.
     */
    public static ShopGoodsAdapter setGoodsAdapter(ShopAcivity shopAcivity, ShopGoodsAdapter goodsAdapter) {
        shopAcivity.goodsAdapter = goodsAdapter;
        return goodsAdapter;
    }

    public static List getCategories(ShopAcivity shopAcivity) {
        return shopAcivity.categories;
    }

    public static List setGoods(ShopAcivity shopAcivity, List goods) {
        shopAcivity.goods = goods;
        return goods;
    }

    public static ShopGoodsAdapter getGoodsAdapter(ShopAcivity shopAcivity) {
        return shopAcivity.goodsAdapter;
    }

    public static List getGoods(ShopAcivity shopAcivity) {
        return shopAcivity.goods;
    }

    public static LinearLayout getLoadingLayout(ShopAcivity shopAcivity) {
        return shopAcivity.loadingLayout;
    }

    /**
     * Returns the empty-result hint view, whatever the method name says.
     */
    public static TextView getTitleText(ShopAcivity shopAcivity) {
        return shopAcivity.emptyHintText;
    }

    /**
     * Post-increment: with page at 1 it returns 1 and leaves page at 2.
     */
    public static int nextPage(ShopAcivity shopAcivity) {
        return shopAcivity.page++;
    }

    public static XListView getGoodsList(ShopAcivity shopAcivity) {
        return shopAcivity.goodsList;
    }

    public static int getGoodsType(ShopAcivity shopAcivity) {
        return shopAcivity.goodsType;
    }
}
