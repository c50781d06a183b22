/*
 * Lists shop goods with keyword search, a type popup and paged loading through an XListView, whose
 * load-more action calls onLoadMore. onCreate builds the views and the handler first. It then
 * starts either a type query taken from the intent or a location request through LocationHelper
 * with CashopLocationListener. Every goods request is a GoodsListTask or a GoodsByTypeTask that is
 * given the CashopHandler. The page, search type, city id, list and adapter live in fields that
 * outside code reads and writes through the static accessors. searchType decides which query
 * onLoadMore repeats for the next page.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.huake.xlistview.XListView;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.view.ClearEditText;

import unnamed.HongBaoCallback;
import unnamed.AppBaseActivity;
import unnamed.CashopLocationListener;
import unnamed.CashopRefreshTask;
import unnamed.CashopPopupWindow;
import unnamed.CashopHandler;
import unnamed.ShopGoodsAdapter;
import unnamed.GoodsListTask;
import unnamed.GoodsByTypeTask;
import unnamed.LocationHelper;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

@SuppressLint("HandlerLeak")
public class CashopActivity extends AppBaseActivity implements HongBaoCallback, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private LinearLayout backLayout;
    private TextView typeView;
    private ClearEditText searchEdit;
    private ImageButton searchButton;
    private XListView listView;
    private LinearLayout loadingLayout;
    private TextView emptyView;
    /**
     * This flag is public, and nothing in this class writes to it.
     */
    public boolean loading = false;
    /**
     * The page number sent with the next request. A new search resets it to 1, and nextPage hands
     * out the current value while advancing it.
     */
    private int page = 1;
    /**
     * Chooses the query that onLoadMore repeats: 0 is keyword, 1 is cash gold, 2 is city, and 3 to
     * 6 are type codes "1" to "4". The default is 1.
     */
    private int searchType = 1;
    /**
     * Stays empty until setCityId is called, so the first load driven by the intent sends an empty
     * city id.
     */
    private String cityId = "";
    private String keyword = "";
    private Bundle extras;
    /**
     * Read by onLoadMore for search type 1, whereas requestCashGold takes its cash-gold value as
     * an argument.
     */
    private int cashGold;
    private ShopGoodsAdapter goodsAdapter;
    private List<HuakeGoods> goodsList;
    private Handler handler;
    private LocationHelper locator;
    /**
     * Starts true; because it is public, code outside this class can clear it, and this class
     * never does.
     */
    public boolean firstLoad = true;
    /**
     * Stays empty when there are no extras, and becomes null when the extras lack the key.
     */
    private String goodsType = "";
    private PreferenceStore userPrefs;

    private CashopPopupWindow typePopup;

    InputMethodManager inputManager = null;

    private BDLocationListener locationListener = new CashopLocationListener(this);

    public static String lastKeyword = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashop);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        userPrefs = PreferenceStore.getInstance(this);
        initViews();

        extras = getIntent().getExtras();
        // This must run after initViews, because the type tasks need the handler created there.
        loadInitialGoods();

        typePopup = new CashopPopupWindow(this, this, R.layout.cash_op_popup_layout);
    }

    private void loadInitialGoods() {
        if (extras != null) {
            goodsType = extras.getString("goodsType");
            Log.i("Tag", "dddd" + goodsType);
            // If extras are present but goodsType is neither "3" nor "4", or is missing, no goods
            // request starts here and no location is requested.
            if (goodsType != null && goodsType.equals("4")) {
                typeView.setText("乐聊红包");
                new GoodsByTypeTask(this, handler, page, cityId, "4").
                        execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
            } else if (goodsType != null && goodsType.equals("3")) {
                typeView.setText("话费充值");
                new GoodsByTypeTask(this, handler, page, cityId, "3").
                        execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
            }
        } else {
            // No goods are requested at this point; the first load waits on whatever the location
            // listener does with the result.
            locator = new LocationHelper(this);
            locator.requestLocation(locationListener, true);
        }
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.backlayout);
        typeView = (TextView) findViewById(R.id.type);
        searchEdit = (ClearEditText) findViewById(R.id.search_edit);
        searchButton = (ImageButton) findViewById(R.id.search_button);
        listView = (XListView) findViewById(R.id.listView);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        // The handler is created here, before loadInitialGoods passes it to its tasks.
        handler = new CashopHandler(this);
        emptyView = (TextView) findViewById(R.id.empty_view);

        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(true);
        // Only paging down is enabled; onRefresh has an empty body.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        searchButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        typeView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onClick(View v) {
        // Every tap first hides the soft keyboard, whichever view was clicked.
        inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.backlayout:
                finish();
                break;
            case R.id.search_button:
                searchType = 0;
                keyword = searchEdit.getText().toString().trim();
                // An empty or whitespace-only entry only shows a toast and leaves the current
                // list, page and searchType unchanged.
                if (!TextUtils.isEmpty(keyword)) {
                    page = 1;
                    // Setting the adapter to null makes onItemClick ignore taps until a new
                    // adapter is set.
                    goodsAdapter = null;
                    loadingLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    loadGoodsByName(page);
                } else {
                    ToastUtil.show(this, "查询内容不能为空");
                }
                break;
            case R.id.type:
                // The same popup toggles, so a second tap on the label hides it.
                if (typePopup != null) {
                    if (typePopup.isShowing()) {
                        typePopup.dismiss();
                    } else {
                        typePopup.showAsDropDown(typeView);
                    }
                }
                break;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while no adapter is set, as happens between a new search and its
        // results.
        if (goodsAdapter != null) {
            HuakeGoods goods = (HuakeGoods) parent.getItemAtPosition(position);
            int goodsId = goods.getGoodsId();

            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }
    }

    private void loadGoodsByName(int page) {
        new GoodsListTask(this, handler, page, cityId, keyword).
                execute("http://www.shop-api.example/goodsAction/getGoodsByName.do");
    }

    private void loadGoodsByCashGold(int page, int cashGold) {
        new GoodsListTask(this, handler, page, cityId, cashGold).
                execute("http://www.shop-api.example/goodsAction/getGoodsByCashGold.do");
    }


    public void loadGoodsByCity(int page) {
        new GoodsListTask(this, handler, page, cityId).
                execute("http://www.shop-api.example/goodsAction/getGoodsByCity.do");
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Until firstLoad is cleared, load-more repeats the type query from the intent with
        // goodsType, whatever searchType holds.
        if (!firstLoad) {
            if (searchType == 1) {
                new GoodsListTask(this, handler, page, cityId, cashGold).
                        execute("http://www.shop-api.example/goodsAction/getGoodsByCashGold.do");
            } else if (searchType == 3) {
                new GoodsByTypeTask(this, handler, page, cityId, "1").
                        execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
            } else if (searchType == 2) {
                loadGoodsByCity(page);
            }  else if (searchType == 4) {
                new GoodsByTypeTask(this, handler, page, cityId, "2").
                        execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
            } else if (searchType == 5) {
                new GoodsByTypeTask(this, handler, page, cityId, "3").
                        execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
            }else if (searchType == 6) {
                new GoodsByTypeTask(this, handler, page, cityId, "4").
                        execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
            }else if (searchType == 0) {
                // The keyword saved by the last search is reused. Text edited after a search does
                // not change the query for the next page.
                loadGoodsByName(page);
            }
        } else {
            new GoodsByTypeTask(this, handler, page, cityId, goodsType).
                    execute("http://www.shop-api.example/goodsAction/getAllGoodsByPhone.do");
        }
    }

    public void requestAdvertisements() {
        // Posts a CashopRefreshTask to run on the handler's thread after 1000 ms.
        handler.postDelayed(new CashopRefreshTask(this), 1000);
    }

    /**
     * As an assignment expression, this returns the value just stored, and so do the other set
     * accessors below.
     */
    public static int setPage(CashopActivity cashopActivity, int i) {
        return cashopActivity.page = i;
    }

    public static ShopGoodsAdapter setGoodsAdapter(CashopActivity cashopActivity, ShopGoodsAdapter goodsAdapter) {
        return cashopActivity.goodsAdapter = goodsAdapter;
    }

    public static BDLocationListener getLocationListener(CashopActivity cashopActivity) {
        return cashopActivity.locationListener;
    }

    public static String setCityId(CashopActivity cashopActivity, String cityId) {
        return cashopActivity.cityId = cityId;
    }

    public static List setGoodsList(CashopActivity cashopActivity, List goodsList) {
        return cashopActivity.goodsList = goodsList;
    }

    public static void requestCashGold(CashopActivity cashopActivity, int page, int cashGold) {
        cashopActivity.loadGoodsByCashGold(page, cashGold);
    }

    public static int setSearchType(CashopActivity cashopActivity, int i) {
        return cashopActivity.searchType = i;
    }

    public static LocationHelper getLocator(CashopActivity cashopActivity) {
        return cashopActivity.locator;
    }

    public static String getCityId(CashopActivity cashopActivity) {
        return cashopActivity.cityId;
    }

    public static LinearLayout getLoadingLayout(CashopActivity cashopActivity) {
        return cashopActivity.loadingLayout;
    }

    public static TextView getEmptyView(CashopActivity cashopActivity) {
        return cashopActivity.emptyView;
    }

    public static XListView getListView(CashopActivity cashopActivity) {
        return cashopActivity.listView;
    }

    public static Handler getHandler(CashopActivity cashopActivity) {
        return cashopActivity.handler;
    }

    public static int getPage(CashopActivity cashopActivity) {
        return cashopActivity.page;
    }

    public static String getGoodsType(CashopActivity cashopActivity) {
        return cashopActivity.goodsType;
    }

    public static TextView getTypeView(CashopActivity cashopActivity) {
        return cashopActivity.typeView;
    }

    /**
     * Uses post-increment: with page 1 it returns 1 and leaves page at 2.
     */
    public static int nextPage(CashopActivity cashopActivity) {
        int p = cashopActivity.page;
        cashopActivity.page++;
        return p;
    }

    public static List getGoodsList(CashopActivity cashopActivity) {
        return cashopActivity.goodsList;
    }
public static ShopGoodsAdapter getGoodsAdapter( CashopActivity cashopActivity){
    return cashopActivity.goodsAdapter;
}
    public static int getSearchType(CashopActivity cashopActivity) {
        return cashopActivity.searchType;
    }

    public static int getCashGold(CashopActivity cashopActivity) {
        return cashopActivity.cashGold;
    }
}
