/*
 * Shows a paged, filterable list of goods loaded in the background. onCreate picks the request
 * endpoint from the GOODSTYPE extra. resetState then shows the loading layout, hides the list and
 * empty text, and clears page and adapter. loadGoods starts a GoodsByTypeTask, which reports to
 * the shared GoldChangeHandler. Filter clicks, the search button, the load-more footer and
 * onFinish all restart loading this way. Helpers that receive the activity, such as the handler
 * and the tab touch listeners, reach its private views, page counter, adapter and indicators
 * through the static accessors at the end.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.peltavel.entity.HuakeGoods;
import net.peltavel.view.ClearEditText;
import net.peltavel.view.MyListView;

import unnamed.GoldChangeFirstTabListener;
import unnamed.GoldChangeSecondTabListener;
import unnamed.GoldChangeThirdTabListener;
import unnamed.GoldChangeFourthTabListener;
import unnamed.GoldChangeHandler;
import unnamed.GoodsAdapter;
import unnamed.GoodsListTask;
import unnamed.GoodsByTypeTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.OnFinishListener;

/**
 * The handler is a GoldChangeHandler given this activity. The activity itself is passed to
 * goodsList.setonRefreshListener, so onFinish reloads the first page.
 */
@SuppressLint("HandlerLeak") public class GoldChangeViewActivity extends Activity implements
        OnClickListener, OnItemClickListener, OnFinishListener {
	private LinearLayout backLayout;
	private ClearEditText searchEdit; // 搜索输入框
	private ImageButton searchButton; // 搜索按钮
	/* 筛选商品 */
	private LinearLayout filterAllLayout;
	private LinearLayout filterType1Layout;
	private LinearLayout filterType2Layout;
	private LinearLayout filterType3Layout;
	private ImageView indicatorAll;// 指示器
	private ImageView indicatorType1;// 指示器
	private ImageView indicatorType2;// 指示器
	private ImageView indicatorType3;// 指示器
	private TextView emptyText;
	private MyListView goodsList;
	private LinearLayout loadingLayout;
	private GoodsAdapter adapter;
	private LinearLayout footerLayout;
	private View footerView = null;
	/**
	 * Holds the GOODSTYPE extra. If the key is missing or has another value it becomes
	 * "GOODS_LIST". It stays "" only when the intent has no extras at all.
	 */
	private String goodsType = "";
	private String requestUrl = "";
	/**
	 * Next page to request. resetState and onFinish set it back to 1, and nextPage advances it.
	 */
	private int page = 1;
	/**
	 * Passed to GoodsByTypeTask as the type id. It starts as "3", becomes "" for the all-goods
	 * tab, and "1" or "2" for the first two filter tabs.
	 */
	private String statusFilter = "3";
    private PreferenceStore prefs;
    // 菜单
  	private PopupWindow menuPopup;
    /**
     * These are static so other screens can read or set them without a reference to this activity.
     * lastGoodsId is overwritten on every item click.
     */
    public static String lastGoodsId = "";
    public static boolean refreshOnResume = false;

    /**
     * onResume looks up the adapter item at this position minus one.
     */
    private int selectedPosition = 0;
    
	
	/**
	 * Every task started here gets this same handler, so all results arrive through one object.
	 */
	private Handler handler=new GoldChangeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list_view);
        prefs = PreferenceStore.getInstance(this);
		initViews();
		bindListeners();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			goodsType = bundle.getString("GOODSTYPE");//显示不同的列表
			// Example: "TIMER_SNAP" selects the status endpoint, while a null or unknown value is
			// forced to "GOODS_LIST" with the all-goods endpoint.
			if (goodsType != null && goodsType.equals("GOODS_LIST")) {
				requestUrl = "http://www.shop.example/huaKeGoodsAction/getAllGoodsByPhone.do";
			} else if (goodsType != null && goodsType.equals("TIMER_SNAP")) {
				requestUrl = "http://www.shop.example/huaKeGoodsAction/getGoodsByStatusPhone.do";
			}else{
				goodsType="GOODS_LIST";
				requestUrl = "http://www.shop.example/huaKeGoodsAction/getAllGoodsByPhone.do";
			}
		}
		// The loading state is set before the first request so the list and empty text stay hidden
		// until the handler answers.
		resetState(statusFilter);
		loadGoods(page,statusFilter);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// This reloads page 1 whenever the flag is set. The flag is not cleared here.
		if(refreshOnResume){
			adapter = null;
			loadGoods(1,statusFilter);
		}
		// When the detail screen sets listDirty, the last clicked item is marked not collectable
		// and redrawn. Clearing the flag makes this happen once per change, and the null check
		// skips it before any adapter exists.
		if (GoodsInfoActivty.listDirty && adapter != null) {
			HuakeGoods goods=(HuakeGoods)adapter.getItem(selectedPosition - 1);
            goods.setCanCollect(false);
            adapter.notifyDataSetChanged();
            GoodsInfoActivty.listDirty = false;
        }
	}
	
    @Override
	protected void onStart(){
    	// Flips the first-run preference to false on the first start. Nothing in this class reads
    	// it afterwards.
    	if(prefs.getBoolean("firstProduct", true)){			
    		prefs.putBoolean("firstProduct", false);
    	}
    	super.onStart();
    }

    // 初始化组件
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		searchEdit = (ClearEditText) findViewById(R.id.search_edit);
		searchButton = (ImageButton) findViewById(R.id.search_button);
		filterAllLayout = (LinearLayout) findViewById(R.id.filter_all);
		filterType1Layout = (LinearLayout) findViewById(R.id.filter_type1);
		filterType2Layout = (LinearLayout) findViewById(R.id.filter_type2);
		filterType3Layout = (LinearLayout) findViewById(R.id.filter_type3);
		indicatorAll = (ImageView) findViewById(R.id.indicator_all);
		indicatorType1 = (ImageView) findViewById(R.id.indicator_type1);
		indicatorType2 = (ImageView) findViewById(R.id.indicator_type2);
		indicatorType3 = (ImageView) findViewById(R.id.indicator_type3);
		emptyText = (TextView) findViewById(R.id.empty_text);
		goodsList = (MyListView) findViewById(R.id.goods_list);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		// The footer is inflated with no parent and attached to the list in bindListeners. Its
		// load_more_layout child is the load-more button.
		footerView = LayoutInflater.from(this).inflate(R.layout.goods_list_item_footer, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.load_more_layout);
	}

    // 绑定事件监听器
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this); //搜索
		goodsList.setOnItemClickListener(this);
		goodsList.setonRefreshListener(this);
		footerLayout.setOnClickListener(this);// 加载更多商品信息
		goodsList.addFooterView(footerView);
		
		filterAllLayout.setOnClickListener(this);
		filterType1Layout.setOnClickListener(this);
		filterType2Layout.setOnClickListener(this);
		filterType3Layout.setOnClickListener(this);
		// Each tab gets a touch listener as well as the click listener, and both stay active.
		filterAllLayout.setOnTouchListener(new GoldChangeFirstTabListener(this));
		filterType1Layout.setOnTouchListener(new GoldChangeSecondTabListener(this));
		filterType2Layout.setOnTouchListener(new GoldChangeThirdTabListener(this));
		filterType3Layout.setOnTouchListener(new GoldChangeFourthTabListener(
				this));
	}


	// 商品详情
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		selectedPosition = position;
		// Concatenating with "" turns alipayOk into text, so it is compared as the string "0".
		HuakeGoods item = (HuakeGoods) arg0.getItemAtPosition(position);
		String alipayOk = "" + item.getAlipayOk();
		
    	PreferenceStore preferences = PreferenceStore.getInstance(getApplicationContext());
    	String userName = preferences.getString("userName", "");

		lastGoodsId = "" + item.getGoodsId();
		// Goods of type "4" whose alipayOk is 0 open the bank-card screen with bankStats 9 and the
		// stored user name. Every other item opens the detail screen with who=1 and its goodsId.
		if(item.getGoodsType().equals("4") && alipayOk.equals(String.valueOf(Integer.valueOf(0)))){
			Intent mIntent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putInt("bankStats", 9);
			mBundle.putString("bankUsername", userName);
			mIntent.putExtras(mBundle);
			mIntent.setClass(GoldChangeViewActivity.this, AddBankcardActivity.class);
			startActivity(mIntent);
		}else{
		Intent intent = new Intent(GoldChangeViewActivity.this, GoodsInfoActivty.class);
		intent.putExtra("who",1);
		intent.putExtra("goodsId", item.getGoodsId());
		startActivity(intent);
		}
	}

	public void onClick(View v) {
		//点击任意键，取消menuPopup
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		switch (v.getId()) {
		case R.id.back_layout: // 返回
			finish();
			break;

		case R.id.search_button: // 搜索
			// A blank or whitespace-only query shows a toast and leaves the current list
			// untouched.
			if ("".equals(searchEdit.getText().toString().trim())){
				ToastUtil.show(GoldChangeViewActivity.this, "请输入商品名称！");
				break;
			}
			page = 1;
			adapter = null;
			loadingLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			goodsList.setVisibility(View.GONE);
			// The city comes from the launching intent. The search text is sent untrimmed with
			// page 1.
			Intent intent = getIntent();
			final int howPage = intent.getIntExtra("howPage", 0);
			String city = intent.getStringExtra("city");
			if ("".equals(searchEdit.getText().toString().trim())){
				ToastUtil.show(GoldChangeViewActivity.this, "请输入商品名称！");
			}else{
			new GoodsListTask(GoldChangeViewActivity.this, handler, page, city, searchEdit.getText().toString()).execute("http://www.shop.example/huaKeGoodsAction/getGoodsByName.do");
			}
			break;

		// 筛选商品
		case R.id.filter_all: // 全部商品
			// Each filter tab stores its filter, resets to page 1 with no adapter, and then loads.
			statusFilter = "";
			resetState(statusFilter);
			loadGoods(page,statusFilter);
			break;
		case R.id.filter_type1:
			statusFilter = "1";
			resetState(statusFilter);
			loadGoods(page,statusFilter);
			break;
		case R.id.filter_type2:
			statusFilter = "2";
			resetState(statusFilter);
			loadGoods(page,statusFilter);
			break;
		case R.id.load_more_layout: //加载更多
			// Load-more reuses the current page and filter without resetting the adapter.
			loadGoods(page, statusFilter);
			break;
			}
	}


	@Override
	public void onFinish() {
		// Reloads page 1 with the current filter but leaves the list visible, unlike resetState.
		page = 1;
		adapter = null;
		loadGoods(page,statusFilter);

	}
	
	//加载商品信息
	private void loadGoods(int page, String goodsTypeId) {
		// requestUrl is the endpoint chosen in onCreate.
		new GoodsByTypeTask(GoldChangeViewActivity.this, handler, page, goodsTypeId).execute(requestUrl);
	}
	
	//到加载商品信息的初始状态
	private void resetState(String statusFilter) {
		page = 1;
		adapter = null;
		emptyText.setVisibility(View.GONE);
		goodsList.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public static View getFooterView(GoldChangeViewActivity activity) {
		return activity.footerView;
	}

	public static LinearLayout getLoadingLayout(GoldChangeViewActivity activity) {
		return activity.loadingLayout;
	}

	public static MyListView getGoodsList(GoldChangeViewActivity activity) {
		return activity.goodsList;
	}

	public static TextView getEmptyText(GoldChangeViewActivity activity) {
		return activity.emptyText;
	}

	/**
	 * Post-increment: when page is 1 this returns 1 and leaves page at 2.
	 */
	public static int nextPage(GoldChangeViewActivity activity) {
		return activity.page++;
	}

	public static GoodsAdapter getAdapter(GoldChangeViewActivity activity) {
		return activity.adapter;
	}

	/**
	 * Assigns the adapter and returns the same instance.
	 */
	public static GoodsAdapter setAdapter(GoldChangeViewActivity activity, GoodsAdapter adapter) {
		return activity.adapter = adapter;
	}

	public static String getGoodsType(GoldChangeViewActivity activity) {
		return activity.goodsType;
	}

	public static ImageView getIndicatorAll(GoldChangeViewActivity activity) {
		return activity.indicatorAll;
	}

	public static ImageView getIndicatorType1(GoldChangeViewActivity activity) {
		return activity.indicatorType1;
	}

	public static ImageView getIndicatorType2(GoldChangeViewActivity activity) {
		return activity.indicatorType2;
	}

	public static ImageView getIndicatorType3(GoldChangeViewActivity activity) {
		return activity.indicatorType3;
	}
}
