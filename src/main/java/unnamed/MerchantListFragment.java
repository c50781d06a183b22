/*
 * Shows a paged, filterable list of merchants, with fixed category tabs, a category popup, keyword
 * search and city selection. Every query path (tab click, search button, returning from the city
 * picker, refresh) resets paging and then calls loadMerchants. loadMerchants sends the current
 * page, coordinates, category, city, keyword and static cityName to OrgListTask. Location tracking
 * starts once per view creation through lazyLoad and stops in onStop. A city pick made in
 * SelectCityActivityNew is read from that activity's static fields in onResume and then cleared.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.huake.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.MerchantDetailsActivity;
import net.peltavel.activity.PostAdvertisementActivity;
import net.peltavel.activity.SelectCityActivityNew;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuaKeOrgBase;
import net.peltavel.view.ClearEditText;
import net.peltavel.view.ExpandTabView;

public class MerchantListFragment extends BaseListFragment implements HongBaoCallback, View.OnClickListener,
		AdapterView.OnItemClickListener, OnItemSelectListener {

	private Context context;

	private List<HuaKeConfigure> categories;
	/**
	 * Starts at 0; every fresh query sets it to 1 before loading, and onLoadMore adds one before
	 * each request.
	 */
	private int pageNo;
	/**
	 * Null means no explicit city; requests then rely on cityName.
	 */
	private HuaKeConfigure selectedCity;
	private OrgAdapter currentTask;
	private Handler handler;
	InputMethodManager inputMethodManager; // 文本输入法管理者
	private LocationService locationTask;
	private BDLocationListener locationListener;
	private PreferenceStore prefs;
	private double latitude;
	private double longitude;
	private ArrayList<View> tabViews;

	private String keyword;
	/**
	 * Sent with every merchant request; a tab click or popup pick replaces it, and a keyword
	 * search keeps it.
	 */
	private HuaKeConfigure selectedCategory;

	/**
	 * Static, so its value is shared by every instance. It is sent with every merchant request and
	 * passed to the city picker.
	 */
	public static String cityName = "";
	public static String areaName = "";

	private Button backButton;
	private TextView cityView;
	private TextView allCategoryView;
	private TextView foodView;
	private TextView housingView;
	private TextView travelView;
	private TextView shoppingView;
	private TextView gameView;
	private TextView entertainmentView;
	private TextView moreView;
	private XListView listView;
	private TextView emptyView;
	private LinearLayout loadingView;
	private Button postButton;
	private Button categoryButton;
	private Button cityButton;
	private PopupMenuHelper categoryPopup;
	private TextView hotlineView;
	private ExpandTabView expandTabView;
	private ClearEditText searchEdit;
	private ImageButton searchButton;
	/**
	 * The only tab content in expandTabView, so its index in tabViews is 0.
	 */
	ConfigSelectView categoryTabView;

	/**
	 * While null, a tap on the expand tab or on "More" starts a category load first.
	 */
	List<HuaKeConfigure> categoryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_org_list, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		prefs = PreferenceStore.getInstance(context);
		searchEdit = (ClearEditText) view.findViewById(R.id.action);
		searchButton = (ImageButton) view.findViewById(R.id.keybutton);
		emptyView = (TextView) view.findViewById(R.id.empty_list_view);
		loadingView = (LinearLayout) view.findViewById(R.id.loadingLayout);
		allCategoryView = (TextView) view.findViewById(R.id.allcategory);
		foodView = (TextView) view.findViewById(R.id.food);
		housingView = (TextView) view.findViewById(R.id.housing);
		travelView = (TextView) view.findViewById(R.id.travel);
		shoppingView = (TextView) view.findViewById(R.id.shopping);
		gameView = (TextView) view.findViewById(R.id.app);
		entertainmentView = (TextView) view.findViewById(R.id.entertainment);
		moreView = (TextView) view.findViewById(R.id.more);
		cityView = (TextView) view.findViewById(R.id.city);
		backButton = (Button) view.findViewById(R.id.backButton);
		postButton = (Button) view.findViewById(R.id.postButton);
		categoryButton = (Button) view.findViewById(R.id.category);
		cityButton = (Button) view.findViewById(R.id.citysearch);
		hotlineView = (TextView) view.findViewById(R.id.tel_hot);
		listView = (XListView) view.findViewById(R.id.listView);

		// Underlines the city label so it reads as a link; tapping it opens the city picker.
		cityView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		expandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);
		categoryTabView = new ConfigSelectView(getActivity());

		// Loads categories only on the first tap, while categoryList is still null.
		expandTabView.setOnButtonClickListener(new OnButtonClickListener() {

			@Override
			public void onButtonClick(int position) {
				if (categoryList == null) {
					loadCategories();
				}
			}
		});

		searchButton.setOnClickListener(this);
		cityView.setOnClickListener(this);
		postButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		categoryButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		hotlineView.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);

		// 设置标签监听器
		allCategoryView.setOnClickListener(this);
		foodView.setOnClickListener(this);
		housingView.setOnClickListener(this);
		travelView.setOnClickListener(this);
		shoppingView.setOnClickListener(this);
		gameView.setOnClickListener(this);
		entertainmentView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		// Starts with the "all" tab highlighted, matching the unfiltered first load.
		highlightTab(0);

		categoryPopup = new PopupMenuHelper(context);
		categoryPopup.setOnItemSelectListener(this);

		// needLoad must be set before lazyLoad. lazyLoad clears it, so location starts once per
		// view creation.
		needLoad = true;
		lazyLoad();

		initTabs();
		initSelectListener();
	}

	/**
	 * Starts location only when both flags are set, then clears needLoad so repeat calls do
	 * nothing.
	 */
	@Override
	public void lazyLoad() {
		if (visible && needLoad) {

			// A new LocationService is built for each view creation, and onStop stops it with the
			// same listener.
			locationTask = new LocationService(context);
			locationTask.start(locationListener, true);

			needLoad = false;
		}
	}

	public void loadCategories() {

		new MerchantTypesTask(context, handler, 1).execute();

	}

	/**
	 * tabViews and the title list are kept in the same order, so a view's index in tabViews is
	 * also its title index in expandTabView.
	 */
	private void initTabs() {
		tabViews = new ArrayList<View>();

		// 添加类别tab
		tabViews.add(categoryTabView);

		ArrayList<String> mTextArray = new ArrayList<String>();

		mTextArray.add("商家分类");
		expandTabView.setValue(mTextArray, tabViews);

	}

	private void initSelectListener() {

		categoryTabView
		.setOnSelectListener(new OnConfigSelectListener() {
			
			@Override
			public void onConfigSelected(String selectedName, int position,
					List<HuaKeConfigure> categories) {
				
				// The tab title is updated to the chosen name before the list is reloaded for that
				// category.
				setTabText(categoryTabView, selectedName);
				filterByCategory(categories.get(position));
			}
		});

	}

	final void setTabText(View selected, String text) {
		// The popup is closed on every selection, even when the title does not change.
		ExpandTabView.hidePopup();
		int index = indexOfTab(selected);
		// An index of -1 (view not found) or an unchanged title leaves the titles as they are.
		if (index >= 0 && !expandTabView.getTitle(index).equals(text)) {
			expandTabView.setTitle(text, index);
		}
	}

	private int indexOfTab(View selected) {

		// Compares by identity, so only the exact view instance added in initTabs matches.
		for (int i = 0; i < tabViews.size(); i++) {
			if (tabViews.get(i) == selected) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard for every click before acting on it.
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),
				0);
		
		switch (v.getId()) {
		case R.id.city:

			Intent intent = new Intent();
			intent.setClass(context, SelectCityActivityNew.class);
			intent.putExtra("shop", 1);
			intent.putExtra("cityname", cityName);
			startActivity(intent);
			break;

		case R.id.allcategory:
			// The "all" choice sends a category with id -1 and restarts from page 1.
			highlightTab(0);
			filterByCategory(new HuaKeConfigure(-1, "全部分类"));
			break;

		case R.id.food:
			// Each fixed tab highlights its own index and filters with a fixed category id. The
			// indices do not follow case order; for example, travel is 3 and shopping is 4.
			highlightTab(1);
			filterByCategory(new HuaKeConfigure(520, "美食"));
			break;

		case R.id.housing:
			highlightTab(2);
			filterByCategory(new HuaKeConfigure(521, "住房"));
			break;

		// "More" only highlights and opens the popup. Loading happens when an item is picked in
		// onItemSelected.
		case R.id.more:
			highlightTab(7);

			if (categoryList == null) {
				loadCategories();
			}

			// The popup is shown at once, even while the category load started above is still
			// running.
			categoryPopup.showAsDropDown(moreView);
			break;

		case R.id.shopping:
			highlightTab(4);
			filterByCategory(new HuaKeConfigure(4, "购物"));
			break;

		case R.id.app:
			highlightTab(5);
			filterByCategory(new HuaKeConfigure(5, "游戏"));

			break;
		case R.id.entertainment:
			highlightTab(6);

			filterByCategory(new HuaKeConfigure(525, "娱乐"));

			break;

		case R.id.travel:
			highlightTab(3);
			filterByCategory(new HuaKeConfigure(3, "旅游"));

			break;

		case R.id.postButton:
			postAdvertisement();
			break;

		case R.id.keybutton:

			// A keyword search restarts at page 1 and keeps the current category and city.
			pageNo = 1;
			currentTask = null;

			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			listView.setVisibility(View.GONE);
			keyword = searchEdit.getText().toString().trim();

			loadMerchants();
			break;

		case R.id.category:

			// This only copies the category list into a field; it starts no load and changes no
			// view.
			categories = CategoryConfig.getCategories();

			break;

		case R.id.citysearch:

			// The city list is requested only when CategoryConfig.cities holds at most one entry.
			if (CategoryConfig.cities.size() <= 1) {
				new ConfigureListTask(context, handler)
						.execute("http://www.merchant-service.example/merchantsAction/getAllCity.do");
			}
			break;

		case R.id.search_submit:

			// Unlike the search button, this path keeps pageNo and the loading views unchanged.
			keyword = searchEdit.getText().toString().trim();
			loadMerchants();
			break;

		case R.id.tel_hot:
			IntentUtil.dial(context, "400-555-0199");
			break;

		default:
			break;
		}

	}

	private void filterByCategory(HuaKeConfigure category) {
		// Reads the current search text, so a category filter is combined with any typed keyword.
		keyword = searchEdit.getText().toString().trim();

		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		selectedCategory = category;
		currentTask = null;
		pageNo = 1;
		loadMerchants();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes each row is a HuaKeOrgBase; its merid is the only extra passed to the details
		// screen.
		HuaKeOrgBase base = (HuaKeOrgBase) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, MerchantDetailsActivity.class);
		intent.putExtra("merid", base.getMerid());

		startActivity(intent);
	}

	@Override
	public void onStop() {
		super.onStop();
		// locationTask is set only once lazyLoad has run with both flags true, so it is null
		// before that.
		if (locationTask != null) {
			locationTask.stop(locationListener);
		}
	}

	/**
	 * Applies a city pick made in SelectCityActivityNew. resultCode 2 sets an explicit city.
	 * resultCode 1 clears selectedCity and relies on cityName.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the search text on every resume, even when no city was picked.
		keyword = searchEdit.getText().toString().trim();
		if (SelectCityActivityNew.cityChanged
				&& SelectCityActivityNew.resultCode == 2) {

			currentTask = null;
			pageNo = 1;
			HuaKeConfigure selectCity = SelectCityActivityNew.selectedCity;
			cityButton.setText(selectCity.getConfigureName());
			selectedCity = selectCity;

			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			loadMerchants();

			// cityName gets a fixed default only when it is empty; the label always shows the
			// picked city's name.
			if (TextUtils.isEmpty(cityName)) {
				cityName = "北京市";
			}
			cityView.setText(selectedCity.getConfigureName());
		} else if (SelectCityActivityNew.cityChanged
				&& SelectCityActivityNew.resultCode == 1) {
			currentTask = null;
			pageNo = 1;
			selectedCity = null;
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			loadMerchants();
			cityView.setText(cityName);

		}

		// The flags are cleared on every resume, so a city pick is applied only once.
		SelectCityActivityNew.resultCode = 0;
		SelectCityActivityNew.cityChanged = false;

	}

	private void highlightTab(int index) {
		// All eight tabs are greyed first, so exactly one is black afterwards.
		allCategoryView.setTextColor(Color.GRAY);
		foodView.setTextColor(Color.GRAY);
		housingView.setTextColor(Color.GRAY);
		travelView.setTextColor(Color.GRAY);

		shoppingView.setTextColor(Color.GRAY);
		gameView.setTextColor(Color.GRAY);
		entertainmentView.setTextColor(Color.GRAY);
		moreView.setTextColor(Color.GRAY);

		if (index == 0) {
			allCategoryView.setTextColor(Color.BLACK);
		} else if (index == 1) {
			foodView.setTextColor(Color.BLACK);
		} else if (index == 2) {
			housingView.setTextColor(Color.BLACK);
		} else if (index == 3) {
			travelView.setTextColor(Color.BLACK);
		} else if (index == 4) {
			shoppingView.setTextColor(Color.BLACK);
		} else if (index == 5) {
			gameView.setTextColor(Color.BLACK);

		} else if (index == 6) {
			entertainmentView.setTextColor(Color.BLACK);

		} else if (index == 7) {
			moreView.setTextColor(Color.BLACK);
		} else {
			allCategoryView.setTextColor(Color.BLACK);
		}

	}

	public void postAdvertisement() {
		String orgbaseId = prefs.getString("orgbaseId", null);
		String merchantsId = prefs.getString("merchantsId", null);

		// TextUtils.isEmpty is checked before equals, so a null id never reaches equals. For
		// example, ids "12" and "0" open the post screen, and "12" and "34" go to checkOrgInfo.
		if (TextUtils.isEmpty(orgbaseId)
				|| TextUtils.isEmpty(merchantsId) || orgbaseId.equals("0")
				|| merchantsId.equals("0")) {

			Intent intent = new Intent(context,
					PostAdvertisementActivity.class);
			startActivity(intent);

		} else {
			checkOrgInfo();
		}

	}

	public void checkOrgInfo() {

		new MerchantsStatusTask(context, handler).execute();

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

		// Turns the picked entry's configure id into a string to build the cache task's argument.
		new MerchantTypesCacheTask(context, handler, "" + categoryList.get(pos)
				.getConfigureId()).execute();
	}

	/**
	 * selectedCategory and selectedCity can be null here, for example before any choice or after a
	 * pick with resultCode 1.
	 */
	public void loadMerchants() {

		// pageNo, latitude and longitude are read when this is called, so callers set paging
		// before calling it.
		new OrgListTask(context, handler, pageNo, latitude, longitude,
				selectedCategory, selectedCity, keyword, cityName)
				.execute("http://www.merchant-service.example/merchantsAction/getNearMerchantByParams.do");

	}

	/**
	 * Requests the next page, with the current search text. Nothing is reset.
	 */
	@Override
	public void onLoadMore() {
		// After a fresh query at page 1, the first load-more asks for page 2.
		pageNo++;
		keyword = searchEdit.getText().toString().trim();
		loadMerchants();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		// Unlike the filter paths, this does not show the loading view, re-read the keyword or
		// hide the list.
		currentTask = null;
		loadMerchants();
	}

}
