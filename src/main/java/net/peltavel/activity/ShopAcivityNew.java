/*
 * Shows goods in a staggered grid with a header view and requests them through a GsonRequest
 * handed to addRequest, with success and error callbacks built around this activity. onCreate
 * reads the "howPage" and "city" extras, then requestAdvertisements sets up the views and loads
 * the first page. A search stores the keyword, resets to page 1, empties the adapter and requests
 * again. Paging state such as page, hasMoreData, isRefreshing and scrollState lives in fields that
 * classes in another package read and write through the static accessors at the bottom, including
 * a static loadGoods that starts a fetch.
 */
package net.peltavel.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.PeltavelGoods;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.view.ClearEditText;

import unnamed.AppBaseActivity;
import unnamed.ShopNewGoodsClickListener;
import unnamed.ShopNewScrollListener;
import unnamed.GoodsLoadCallback;
import unnamed.GoodsErrorCallback;
import unnamed.ShopGoodsAdapter;
import unnamed.GsonRequest;
import unnamed.TokenUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class ShopAcivityNew extends AppBaseActivity implements View.OnClickListener {

	/**
	 * First page is 1; nextPage hands out the current value and advances it.
	 */
	private int page = 1;

	/**
	 * 1 and 2 pick an endpoint and a title; other values request nothing and keep the layout's own
	 * title text.
	 */
	private int pageType;

	private TextView titleText;

	private LinearLayout backLayout;
	private ClearEditText searchInput;
	/**
	 * Sent as goodsName on every request, so it stays empty until a search and then filters later
	 * pages too.
	 */
	private String keyword = "";

	private ImageButton searchButton;

	private int pageSize;

	private LinearLayout loadingLayout;

	private TextView emptyHintText;

	/**
	 * Starts as an empty list so the adapter built in requestAdvertisements has a list from the
	 * start. setGoods replaces only this field; the adapter keeps the reference it was given.
	 */
	private List<HuakeGoods> goods = new ArrayList<HuakeGoods>();

	private List<String> categoryNames;

	private int goodsType;

	private StaggeredGridView goodsGrid;
	/** 城市名 */
	private String cityName = "";
	private boolean isLoading = false;
	/** 是否可以加载还多的数据 */
	public boolean canLoadMore = true;
	/** 是否还有更多的数据标志 */
	private boolean hasMoreData = false;
	/** 是否正在更新数据 */
	private boolean isRefreshing = false;
	/** 是否是空结果 */
	private boolean isEmptyResult = false;

	/** 滚动状态 */
	private int scrollState = 0;

	private View footerView;

	private ShopGoodsAdapter goodsAdapter;
	private List<HuakeGoods> goodsItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_search_new);

		pageType = getIntent().getIntExtra("howPage", 0); // 不同的入口跳转到同一个页面，应严格加以区分、
		cityName = getIntent().getStringExtra("city");
		// Views, adapter and listeners are set up here, and the first page is requested before the
		// title is set.
		this.requestAdvertisements();

		titleText = (TextView) findViewById(R.id.tv_title);
		// Only pageType 1 and 2 set a title.
		if (pageType == 1) {
			titleText.setText("优惠商城");
		} else if (pageType == 2) {
			titleText.setText("精品折扣");
		}

	}

	/**
	 * 初始化所有需要用到的视图
	 */
	private void requestAdvertisements() {

		// Fills categoryNames from the string-array resource.
		loadCategories();

		backLayout = (LinearLayout) findViewById(R.id.ll_shop_back);
		goodsGrid = (StaggeredGridView) findViewById(R.id.lv_shop_goods);
		searchInput = (ClearEditText) findViewById(R.id.et_shop_name);
		searchButton = (ImageButton) findViewById(R.id.ib_shop_search_button);

		loadingLayout = (LinearLayout) findViewById(R.id.ll_shop_loading_hint);
		emptyHintText = (TextView) findViewById(R.id.tv_shop_empty_hint);

		backLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		View header = LayoutInflater.from(this).inflate(
				R.layout.hr_headerview3, null);

		// The header is inflated without a parent and placed above the goods cells.
		goodsGrid.addHeaderView(header);

		// goodsType is still 0 at this point because loadGoods has not run yet, so the adapter
		// receives "0".
		goodsAdapter = new ShopGoodsAdapter(ShopAcivityNew.this, goods,
				goodsType + "");
		goodsGrid.setAdapter(goodsAdapter);

		goodsGrid.setOnItemClickListener(new ShopNewGoodsClickListener(this));

		footerView = View.inflate(this, R.layout.layout_footview, null);
		goodsItems = new ArrayList<HuakeGoods>();

		// 实现监听用户滚动动作
		goodsGrid.setOnScrollListener(new ShopNewScrollListener(this));
		// The first request is made only after the adapter and scroll listener are in place.
		this.loadFirstPage();
	}

	/**
	 * 获取商品类型名称列表
	 */
	private void loadCategories() {
		categoryNames = new ArrayList<String>();
		String[] array = getResources().getStringArray(R.array.categories);
		for (int i = 0; i < array.length; i++) {
			categoryNames.add(array[i]);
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
		// pageType 1 sets goodsType 6 and uses the cash-gold endpoint; pageType 2 sets goodsType 5
		// and uses the city endpoint.
		if (pageType == 1) {
			goodsType = 6;
			this.requestGoods(page, "http://www.store.example/goodsAction/getGoodsByCashGold.do");
		} else if (pageType == 2) {
			goodsType = 5;
			this.requestGoods(page, "http://www.store.example/goodsAction/getGoodsByCity.do");
		}
	}

	/**
	 * 访问网络加载商品信息
	 * 
	 * @param page
	 * @param url
	 */
	private void requestGoods(int page, String url) {
		// Form parameters are: userId from preferences, "0" when absent; the page as text; the
		// city; the current keyword; and a token from TokenUtil, generated on each call.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId",
				PreferenceStore.getInstance(this).getString("userId", "0"));
		params.put("page", page + "");
		params.put("cityName", cityName);
		params.put("goodsName", keyword);
		params.put("desString", TokenUtil.generateToken());
		// The response is parsed as PeltavelGoods, and both the load callback and the error
		// callback are handed this activity.
		GsonRequest gsonRequest = new GsonRequest(url, PeltavelGoods.class, null,
				params, new GoodsLoadCallback(this),
				new GoodsErrorCallback(this));
		// Hands the request to addRequest, inherited from AppBaseActivity.
		this.addRequest(gsonRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_shop_back:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		case R.id.ib_shop_search_button:
			// Unlike the back button, the keyboard is hidden before the input is checked, so it
			// closes even for a blank search.
			InputMethodManager immSearch = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (immSearch.isActive()) {
				immSearch.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			if (!TextUtils.isEmpty(searchInput.getText().toString())) {
				// The stored keyword becomes goodsName on this request and on later page requests.
				keyword = searchInput.getText().toString();
				page = 1;
				loadingLayout.setVisibility(View.VISIBLE);
				emptyHintText.setVisibility(View.GONE);
				goodsGrid.setVisibility(View.GONE);

				// The adapter's goods are cleared and the grid is notified before the new page-1
				// request is made.
				goodsAdapter.addGoods(new ArrayList<HuakeGoods>());
				goodsAdapter.clearGoods();
				goodsAdapter.notifyDataSetChanged();
				loadGoods(page, pageSize);
			} else {
				ToastUtil.show(this, "请输入你想要查询的宝贝！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载第一页数据
	 */
	private void loadFirstPage() {
		// Uses the current page, which is 1 unless something changed it before this call.
		this.loadGoods(page, pageSize);
	}

	/**
	 * Static accessors let classes in another package read and write private paging state; each
	 * setter returns the value it stores.
	 */
	public static boolean isRefreshing(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.isRefreshing;
	}

	public static boolean hasMoreData(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.hasMoreData;
	}

	public static int getPage(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.page;
	}

	/**
	 * Returns pageSize, not goodsType.
	 */
	public static int getGoodsType(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.pageSize;
	}

	public static ShopGoodsAdapter getGoodsAdapter(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.goodsAdapter;
	}

	public static boolean setRefreshing(ShopAcivityNew shopAcivityNew,
			boolean isRefreshing) {
		shopAcivityNew.isRefreshing = isRefreshing;
		return isRefreshing;
	}

	public static int getScrollState(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.scrollState;
	}

	public static boolean setHasMoreData(ShopAcivityNew shopAcivityNew,
			boolean hasMoreData) {
		shopAcivityNew.hasMoreData = hasMoreData;
		return hasMoreData;
	}

	public static List setGoods(ShopAcivityNew shopAcivityNew, List goods) {
		shopAcivityNew.goods = goods;
		return goods;
	}

	/**
	 * Lets other classes start a fetch under the same pageType rules as the instance method.
	 */
	public static void loadGoods(ShopAcivityNew shopAcivityNew, int page,
			int size) {
		shopAcivityNew.loadGoods(page, size);
	}

	public static boolean isEmptyResult(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.isEmptyResult;
	}

	/**
	 * Post-increment: with page at 2 it returns 2 and leaves page at 3.
	 */
	public static int nextPage(ShopAcivityNew shopAcivityNew) {

		return shopAcivityNew.page++;
	}

	public static LinearLayout getLoadingLayout(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.loadingLayout;
	}

	public static StaggeredGridView getGoodsGrid(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.goodsGrid;
	}

	public static List getGoods(ShopAcivityNew shopAcivityNew) {
		return shopAcivityNew.goods;
	}

}
