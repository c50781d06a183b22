/*
 * Shows a pageable list of nearby merchants and reloads it whenever the category, city, keyword or
 * page changes. Each load goes through loadNearby, which starts an OrgListTask with the current
 * page, coordinates, category, selected city, keyword and the static cityName, and passes it
 * uiHandler, whose callback is a NearByBusinessHandler built around this activity. Fresh loads
 * follow one pattern: set pageNumber to 1, drop listAdapter, and usually show the loading layout
 * and hide the list, then call loadNearby. The static methods at the end expose this activity's
 * private fields to other classes. The static city fields and SelectCityActivityNew's static flags
 * carry the city choice between screens.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.huake.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.view.ClearEditText;
import net.peltavel.view.ExpandTabView;

import unnamed.HongBaoCallback;
import unnamed.NearByBusinessHandler;
import unnamed.NearByLocationListener;
import unnamed.NearByRefreshRunnable;
import unnamed.OrgAdapter;
import unnamed.CategoryConfig;
import unnamed.ConfigureListTask;
import unnamed.MerchantTypesTask;
import unnamed.MerchantTypesCacheTask;
import unnamed.OrgListTask;
import unnamed.IntentUtil;
import unnamed.LocationHelper;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.PopupMenuHelper;
import unnamed.OnItemSelectListener;
import unnamed.ConfigSelectView;

public class NearByBusnisessActivity extends Activity implements HongBaoCallback,
        View.OnClickListener, AdapterView.OnItemClickListener, OnItemSelectListener {

    //当前城市
    public static String cityName = "";
    /**
     * Static, so the city fields are shared by every instance and outlive it; cityName is sent
     * with each list request, passed to the city picker, and overwritten in onActivityResult and
     * onResume.
     */
    public static String cityCode = "";
    public static String selectedAreaName = "";

    /**
     * Category filter sent with each list request; null until a category is picked in onClick or
     * through filterByCategory.
     */
    private HuaKeConfigure selectedCategory;

    /**
     * Application context, passed to OrgListTask instead of the activity itself.
     */
    private Context appContext;

    InputMethodManager inputMethodManager = null;

    //选择分类
    private ConfigSelectView shopFilterView;

    private ExpandTabView expandTabView;
    //商家分类
    private List<HuaKeConfigure> configureList;

    //菜单
    private PopupMenuHelper categoryPopup;


    /**
     * Filter indices; within this file they are touched only by the static get/set pairs below.
     */
    private int shopFilterIndex;
    private int areaFilterIndex;
    private int sortFilterIndex;
    /**
     * Stays -1 until setSelectedPosition stores a position.
     */
    private int selectedIndex = -1;

    /**
     * Default coordinates sent with list requests until setLongitude and setLatitude replace them.
     */
    private double longitude = 116.403869;
    private double latitude = 39.915174;
    //页码
    private int pageNumber = 1;
    //搜索关键字
    private String searchKeyword = "";

    private LinearLayout backLayout;


    /**
     * Preference store that saveMerchantInfo writes account values into.
     */
    private PreferenceStore prefStore;
    /**
     * Starts empty; the baidumap button replaces it with CategoryConfig.getCategories(), and
     * setMerchantList can swap it.
     */
    private List<HuaKeConfigure> merchantList = new ArrayList<HuaKeConfigure>();
    private List<HuaKeConfigure> nearbyShopList = new ArrayList();

    //搜索
    private ClearEditText searchInput;
    private ImageButton resetButton;


    private TextView loadingHint;
    private LinearLayout loadingLayout;

    /**
     * Set to null before each fresh load; exposed through getListAdapter and setOrgAdapter.
     */
    private OrgAdapter listAdapter;
    private LinearLayout allCategoryLayout;
    private LinearLayout liveGoodsLayout;
    private LinearLayout digitalLayout;
    private LinearLayout moreLayout;

    private ImageView allCheck;
    private ImageView liveCheck;
    private ImageView digitalCheck;
    private ImageView moreCheck;

    private TextView createShopView;
    //商家列表
    private XListView listView;
    private Button refreshButton;
    private Button cityChangeButton;
    private TextView callPhoneView;

    private TextView cityTextView;

    /**
     * City object chosen in SelectCityActivityNew and sent with list requests; set to null when
     * the picker reports resultCode 1.
     */
    private HuaKeConfigure selectedCity;
    /**
     * Account status read by onManageClick, where values 0 to 3 choose the action; written through
     * setMerchantStatus.
     */
    private int merchantStatus;


    private List<String> cityNames = new ArrayList();
    private ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * Messages go to a NearByBusinessHandler holding this activity; the same handler is handed to
     * every task started here and runs the delayed refresh.
     */
    private Handler uiHandler = new Handler(new NearByBusinessHandler(this));


    private LocationHelper locationHelper;
    /**
     * Created with the field so the same instance can be passed to start in startLocation and to
     * stop in onStop.
     */
    private BDLocationListener locationListener = new NearByLocationListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_near_by_busnisess);
        this.appContext = getApplicationContext();
        this.prefStore = PreferenceStore.getInstance(this);

        //返回
        backLayout = ((LinearLayout) findViewById(R.id.backlayout));
        //搜索框
        searchInput = ((ClearEditText) findViewById(R.id.filter_edit));
        //重置按钮
        resetButton = ((ImageButton) findViewById(R.id.search_clear));
        //正在加载
        loadingHint = (TextView) findViewById(R.id.loading_txt);
        //正在加载框
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        //全部分类Layout
        allCategoryLayout = (LinearLayout) findViewById(R.id.choice_all_layout);

        //生活用品
        liveGoodsLayout = (LinearLayout) findViewById(R.id.choice_live_layout);
        //数码
        digitalLayout = (LinearLayout) findViewById(R.id.choice_digital_layout);
        //更多
        moreLayout = (LinearLayout) findViewById(R.id.choice_more_layout);

        allCheck = (ImageView) findViewById(R.id.all_choice_btn);
        liveCheck = (ImageView) findViewById(R.id.live_choice_btn);
        digitalCheck = (ImageView) findViewById(R.id.digital_choice_btn);
        moreCheck = (ImageView) findViewById(R.id.more_choice_btn);

        //当前城市
        cityTextView = (TextView) findViewById(R.id.cityname);
        //创建商家
        createShopView = (TextView) findViewById(R.id.createbusiness);
        refreshButton = (Button) findViewById(R.id.baidumap);
        //城市切换
        cityChangeButton = (Button) findViewById(R.id.mapmyhere);
        //联系我们
        callPhoneView = (TextView) findViewById(R.id.tv_phone);
        //商家列表
        listView = (XListView) findViewById(R.id.networkList);
        // Sets the underline flag on the city label's paint; clicking the label opens the city
        // picker.
        cityTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        //创建菜单布局
        shopFilterView = new ConfigSelectView(this);
        //返回
        this.backLayout.setOnClickListener(this);
        //重置
        this.resetButton.setOnClickListener(this);
        //当前城市
        this.cityTextView.setOnClickListener(this);
        //创建商家
        this.createShopView.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);

        //切换
        this.cityChangeButton.setOnClickListener(this);
        //拨号
        this.callPhoneView.setOnClickListener(this);

        this.listView.setOnItemClickListener(this);
        // The activity also receives the list's refresh and load-more callbacks, onRefresh and
        // onLoadMore.
        this.listView.setXListViewListener(this);
        //显示底部加载
        this.listView.setPullLoadEnable(true);
        //下拉刷新
        this.listView.setPullRefreshEnable(false);
        //分类全部
        allCategoryLayout.setOnClickListener(this);
        //生活用品
        liveGoodsLayout.setOnClickListener(this);
        //数码
        digitalLayout.setOnClickListener(this);
        //分类菜单
        moreLayout.setOnClickListener(this);
        //选中
        this.selectTab(0);

        //分类菜单
        this.categoryPopup = new PopupMenuHelper(this);
        //集成接口回调
        this.categoryPopup.setOnItemSelectListener(this);

        //定位服务
        startLocation();

        initTabs();

        setupData();
    }


    /**
     * Called only from onCreate, so location updates stopped in onStop are not started again when
     * the screen returns.
     */
    public void startLocation() {
        locationHelper = new LocationHelper(this);
        locationHelper.start(this.locationListener, true);
    }

    public void loadConfigures() {
        // Called when the more-categories menu opens while configureList is still null.
        new MerchantTypesTask(this, uiHandler, 1).execute(new Void[0]);
    }

    /**
     * Adds shopFilterView to tabViews, so that view must exist first; onCreate creates it before
     * calling this.
     */
    private void initTabs() {
        //添加搜索布局
        tabViews.add(shopFilterView);
        //头布局
        ArrayList<String> headers = new ArrayList<String>();
        headers.add("商家分类");

    }

    private void setupData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (v.getId()) {
            // 返回
            case R.id.backlayout:
                finish();
                break;

            // 创建商家
            case R.id.createbusiness:
                Intent intent = new Intent();
                intent.setClass(this, CreationCommercialActivity.class);
                startActivity(intent);
                break;

            case R.id.baidumap:
                // Replaces merchantList with the category list from CategoryConfig; no reload is
                // started here.
                this.merchantList = CategoryConfig.getCategories();
                break;

            // 查询按钮
            case R.id.search_query:
                // loadNearby reads and trims the input again itself, so the keyword is refreshed
                // there as well.
                this.searchKeyword = this.searchInput.getText().toString().trim();
                loadNearby();
                break;

            // 重置按钮  重置
            case R.id.search_clear:
                // The reset starts a fresh list: page 1, no adapter, loading layout shown and list
                // hidden before reloading.
                this.pageNumber = 1;
                this.listAdapter = null;
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.loadingHint.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                this.loadNearby();
                break;


            // Dials a fixed support number through IntentUtil.
            case R.id.tv_phone:
                // 拔打客服电话
                IntentUtil.dial(this, "400-555-0100");
                break;

            //切换城市
            case R.id.mapmyhere:
                // The city list is fetched only when CategoryConfig.cities holds at most one
                // entry: an empty or one-city list starts ConfigureListTask, while two or more
                // cities skip it.
                if (CategoryConfig.cities.size() <= 1) {
                    new ConfigureListTask(this, uiHandler).execute(new String[]{"http://www.shop.example/merchantsAction/getAllCity.do"});
                }
                break;
            //选择城市
            case R.id.cityname:
                Intent intent1 = new Intent();
                intent1.setClass(NearByBusnisessActivity.this, SelectCityActivityNew.class);
                intent1.putExtra("shop", 1);
                intent1.putExtra("city", 4);
                intent1.putExtra("cityname", cityName); //当前城市名
                // Request code 222 is matched in onActivityResult, which reads the "cityname"
                // extra back from the result.
                startActivityForResult(intent1, 222);
                break;

            // 全部分类
            case R.id.choice_all_layout:
                // Only the chosen tab's check mark stays visible; the category passed carries id
                // -1 with the all-categories label.
                allCheck.setVisibility(View.VISIBLE);
                liveCheck.setVisibility(View.INVISIBLE);
                digitalCheck.setVisibility(View.INVISIBLE);
                moreCheck.setVisibility(View.INVISIBLE);
                selectTab(0);
                searchByCategory(new HuaKeConfigure(Integer.valueOf(-1), "全部分类"));
                break;

            // 生活用品
            case R.id.choice_live_layout:
                allCheck.setVisibility(View.INVISIBLE);
                liveCheck.setVisibility(View.VISIBLE);
                digitalCheck.setVisibility(View.INVISIBLE);
                moreCheck.setVisibility(View.INVISIBLE);
                selectTab(1);
                // Applies category id 520 with its label; searchByCategory resets paging before it
                // loads.
                searchByCategory(new HuaKeConfigure(Integer.valueOf(520), "生活用品"));
                break;

            // 数码商品
            case R.id.choice_digital_layout:
                allCheck.setVisibility(View.INVISIBLE);
                liveCheck.setVisibility(View.INVISIBLE);
                digitalCheck.setVisibility(View.VISIBLE);
                moreCheck.setVisibility(View.INVISIBLE);
                selectTab(2);
                // Applies category id 521 with its label, through the same reset as the other
                // tabs.
                searchByCategory(new HuaKeConfigure(Integer.valueOf(521), "手机数码"));
                break;

            //更多分类
            case R.id.choice_more_layout:
                // Unlike the other tabs, every check mark is hidden and no search starts here; the
                // choice is made in the popup and handled by onItemSelected.
                allCheck.setVisibility(View.INVISIBLE);
                liveCheck.setVisibility(View.INVISIBLE);
                digitalCheck.setVisibility(View.INVISIBLE);
                moreCheck.setVisibility(View.INVISIBLE);

                selectTab(7);
                // Merchant types are fetched only while configureList is null, so later opens
                // reuse the stored list; the popup opens at once either way.
                if (this.configureList == null) {
                    loadConfigures();
                }
                this.categoryPopup.showAsDropDown(this.moreLayout);
                break;
        }
    }


    /**
     * Selecting a category resets paging and loads the list again through loadNearby.
     */
    private void searchByCategory(HuaKeConfigure category) {
        // Shows the loading layout and hides the list before the request starts.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingHint.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.selectedCategory = category;
        // Same reset as onRefresh: no adapter and page 1.
        this.listAdapter = null;
        this.pageNumber = 1;
        //重新加载
        loadNearby();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled picker leaves the city unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // data must be non-null here, since its extra is read directly.
                case 222:
                    // The picked city becomes the list's city and the list starts again from page 1.
                    cityName = data.getStringExtra("cityname");
                    this.cityTextView.setText(cityName);
                    // onRefresh resets to page 1 and reloads with the new cityName.
                    onRefresh();
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //详情
        HuaKeOrgBase org = (HuaKeOrgBase) parent.getItemAtPosition(position);
        // The row item must be a HuaKeOrgBase; its merid is passed to the details screen.
        Intent intent = new Intent(this, MerchantDetailsActivity.class);
        intent.putExtra("merid", org.getMerid());
        startActivity(intent);
    }

    public void onStop() {
        super.onStop();
        // Stops the listener instance that startLocation registered.
        if (this.locationHelper != null) {
            this.locationHelper.stop(this.locationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //选择城市
        if ((SelectCityActivityNew.cityChanged) && (SelectCityActivityNew.resultCode == 2)) {
            // resultCode 2 carries a city object: the list restarts at page 1 with that city, and
            // the button and label show its name.
            this.listAdapter = null;
            this.pageNumber = 1;
            HuaKeConfigure city = SelectCityActivityNew.selectedCity;
            this.cityChangeButton.setText(city.getConfigureName());
            this.selectedCity = city;
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.loadingHint.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            this.loadNearby();


            // An empty cityName is set to the default city name; the label shows the selected
            // city's name in both branches.
            if (!TextUtils.isEmpty(cityName)) {
                cityTextView.setText(selectedCity.getConfigureName());
            } else {
                cityName = "北京市";
                cityTextView.setText(selectedCity.getConfigureName());
            }


        }

        //切换成功
        else if ((SelectCityActivityNew.cityChanged) && (SelectCityActivityNew.resultCode == 1)) {
            // resultCode 1 clears selectedCity, so the request carries cityName without a city
            // object, and the label shows cityName.
            this.listAdapter = null;
            this.pageNumber = 1;
            this.selectedCity = null;
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.loadingHint.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            //切换城市后得到商家列表
            this.loadNearby();
            cityTextView.setText(cityName);
        }
        // The picker's static flags are cleared so later resumes do not reload again for the same
        // change.
        SelectCityActivityNew.resultCode = 0;
        SelectCityActivityNew.cityChanged = false;
    }


    /**
     * Takes the tab index; onCreate passes 0 and onClick passes 0, 1, 2 or 7.
     */
    private void selectTab(int i) {

    }


    /**
     * Status 1 and 2 open merchant management, 3 opens the business-data screen and 0 shows a
     * deleted notice; other values do nothing. Status 1 has no return, but no later branch matches
     * it, so only one screen starts.
     */
    public void onManageClick() {
        if (this.merchantStatus == 1) {
            startActivity(new Intent(this, MerchantManageActivity.class));
        }

        //跳转到经营信息数据
        if (this.merchantStatus == 3) {
            startActivity(new Intent(this, CommercialDataModificationActivity.class));
            return;
        }
        if (this.merchantStatus == 2) {
            startActivity(new Intent(this, MerchantManageActivity.class));
            return;
        }
        if (this.merchantStatus == 0) {
            ToastUtil.show(this, "您的广告商已删除");
            return;
        }

    }

    /**
     * Saves the account values to the preference store; the two int values are stored as strings,
     * e.g. goodsNum 12 becomes "12".
     */
    public void saveMerchantInfo(float huabi, float gold, float money, String name, String state, String orgStatus, int goodsNum, int isvip) {
        //华币
        this.prefStore.putFloat("merhuabi", huabi);
        //我的金币
        this.prefStore.putFloat("mergold", gold);
        //账户余额
        this.prefStore.putFloat("mermoney", money);
        //商家名称
        this.prefStore.putString("mername", name);
        //商家使用状态
        this.prefStore.putString("merstate", state);
        //商家状态
        this.prefStore.putString("orgStatus", orgStatus);
        //商家商品数量
        this.prefStore.putString("mergoodsnum", "" + goodsNum);
        //是否VIP
        this.prefStore.putString("isvip", "" + isvip);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes configureList, so the list must be loaded and long enough; the id is
        // sent as a string, e.g. 520 becomes "520".
        new MerchantTypesCacheTask(this, this.uiHandler,
                ""+configureList.get(position).getConfigureId()).execute(new Void[0]);
    }


    public void loadNearby() {
        // The keyword is always reread from the input, so each load uses what the box shows at
        // that moment.
        searchKeyword = searchInput.getText().toString().trim();
        // Each request carries the current page, coordinates, category, selected city, keyword and
        // static cityName; callers set pageNumber before calling.
        new OrgListTask(this.appContext, this.uiHandler,
                this.pageNumber, this.longitude, this.latitude, selectedCategory, this.selectedCity, this.searchKeyword, cityName).execute(new String[]{"http://www.shop.example/merchantsAction/getNearMerchantByParams.do"});


    }

    @Override
    public void onLoadMore() {
        // Leaves pageNumber unchanged, so the page requested is whatever value it holds now.
        loadNearby();
    }

    public void delayRefresh() {
        // Runs NearByRefreshRunnable one second later on the handler's thread; each call queues a
        // separate run.
        this.uiHandler.postDelayed(new NearByRefreshRunnable(this), 1000L);
    }


    @Override
    public void onRefresh() {
        // Full reload at page 1 with no adapter; unlike the reset button and category path,
        // loading visibility is left unchanged.
        this.pageNumber = 1;
        this.listAdapter = null;
        loadNearby();
    }

    /**
     * Static bridges into private members for other classes; each setter returns the value it
     * assigned.
     */
    public static void filterByCategory(NearByBusnisessActivity activity, HuaKeConfigure category) {
        activity.searchByCategory(category);
    }

    /**
     * configureList stays null until setConfigureList stores a list; the more-categories menu and
     * onItemSelected depend on it.
     */
    public static List<HuaKeConfigure> getConfigureList(NearByBusnisessActivity activity) {
        return activity.configureList;
    }

    public static List<HuaKeConfigure> setConfigureList(NearByBusnisessActivity activity, List<HuaKeConfigure> list) {
        return activity.configureList = list;
    }

    public static ExpandTabView getExpandTabView(NearByBusnisessActivity activity) {
        return activity.expandTabView;
    }

    public static Handler getUiHandler(NearByBusnisessActivity activity) {
        return activity.uiHandler;
    }

    public static int getSelectedPosition(NearByBusnisessActivity activity) {
        return activity.selectedIndex;
    }

    public static int setSelectedPosition(NearByBusnisessActivity activity, int position) {
        return activity.selectedIndex = position;
    }

    public static int getPageNumber(NearByBusnisessActivity activity) {
        return activity.pageNumber;
    }

    public static int setPageNumber(NearByBusnisessActivity activity, int page) {
        return activity.pageNumber = page;
    }

    /**
     * Returns null after any fresh load has cleared the adapter until setOrgAdapter stores one.
     */
    public static OrgAdapter getListAdapter(NearByBusnisessActivity activity) {
        return activity.listAdapter;
    }

    public static OrgAdapter setOrgAdapter(NearByBusnisessActivity activity, OrgAdapter adapter) {
        return activity.listAdapter = adapter;
    }

    public static XListView getListView(NearByBusnisessActivity activity) {
        return activity.listView;
    }

    public static LinearLayout getLoadingLayout(NearByBusnisessActivity activity) {
        return activity.loadingLayout;
    }

    public static TextView getLoadingHint(NearByBusnisessActivity activity) {
        return activity.loadingHint;
    }

    public static List<HuaKeConfigure> getMerchantList(NearByBusnisessActivity activity) {
        return activity.merchantList;
    }

    public static List<HuaKeConfigure> setMerchantList(NearByBusnisessActivity activity, List<HuaKeConfigure> list) {
        return activity.merchantList = list;
    }

    public static List<HuaKeConfigure> getNearbyShopList(NearByBusnisessActivity activity) {
        return activity.nearbyShopList;
    }

    public static List<HuaKeConfigure> setNearbyShopList(NearByBusnisessActivity activity, List<HuaKeConfigure> list) {
        return activity.nearbyShopList = list;
    }

    public static int getAreaFilterIndex(NearByBusnisessActivity activity) {
        return activity.areaFilterIndex;
    }

    public static int setAreaFilterIndex(NearByBusnisessActivity activity, int index) {
        return activity.areaFilterIndex = index;
    }

    public static int getShopFilterIndex(NearByBusnisessActivity activity) {
        return activity.shopFilterIndex;
    }

    public static int setShopFilterIndex(NearByBusnisessActivity activity, int index) {
        return activity.shopFilterIndex = index;
    }

    public static int getSortFilterIndex(NearByBusnisessActivity activity) {
        return activity.sortFilterIndex;
    }

    public static int setSortFilterIndex(NearByBusnisessActivity activity, int index) {
        return activity.sortFilterIndex = index;
    }

    /**
     * The status stored here is the one onManageClick reads.
     */
    public static int getMerchantStatus(NearByBusnisessActivity activity) {
        return activity.merchantStatus;
    }

    public static int setMerchantStatus(NearByBusnisessActivity activity, int status) {
        return activity.merchantStatus = status;
    }

    public static ConfigSelectView getShopFilterView(NearByBusnisessActivity activity) {
        return activity.shopFilterView;
    }

    /**
     * The helper is null until startLocation runs; the listener exists from construction.
     */
    public static LocationHelper getLocationHelper(NearByBusnisessActivity activity) {
        return activity.locationHelper;
    }

    public static BDLocationListener getLocationListener(NearByBusnisessActivity activity) {
        return activity.locationListener;
    }

    /**
     * Coordinates stored here are sent with the next loadNearby request.
     */
    public static double setLongitude(NearByBusnisessActivity activity, double longitude) {
        return activity.longitude = longitude;
    }

    public static double setLatitude(NearByBusnisessActivity activity, double latitude) {
        return activity.latitude = latitude;
    }

    public static TextView getCityTextView(NearByBusnisessActivity activity) {
        return activity.cityTextView;
    }

}
