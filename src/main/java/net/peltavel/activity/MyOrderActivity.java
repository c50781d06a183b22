/*
 * Shows one of three order lists, picked by tab, in a single pull-to-refresh list, and fetches
 * each page through a background task chosen by the current status. The activity holds the paging
 * state (page, status, date range) and one adapter cache per tab, and the handler given to every
 * task reaches that state through the public static accessors. onResume clears all caches and
 * reloads the current status; a tab click clears the date range and switches status; the date
 * filter dialog checks a range before reloading. onFinish, the callback registered on the list,
 * reloads the current page with no date range.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.peltavel.R;
import net.peltavel.entity.HuakeGoodsOrder;
import net.peltavel.view.MyListView;

import unnamed.MyOrderHandler;
import unnamed.MyOrderDateSetListener;
import unnamed.MyOrderClickListener;
import unnamed.IntegralCashHistoryAdapter;
import unnamed.RechargeAdapter;
import unnamed.GoodsOrderAdapter;
import unnamed.OrderListTask;
import unnamed.GoldReflectedTask;
import unnamed.ShopGoodsOrderListTask;
import unnamed.IntentUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.DateFilter;
import unnamed.OnFinishListener;

/**
 * 我的订单
 * 
 */
@SuppressLint("HandlerLeak")
public class MyOrderActivity extends Activity implements OnClickListener,
		OnItemClickListener, OnFinishListener {

	private Button firstTab, secondTab, thirdTab;
	private LinearLayout backLayout;
	private MyListView orderList;
	private LinearLayout listContainer;
	private RelativeLayout filterLayout;
	private LinearLayout secondFilterLayout, thirdFilterLayout;
	private Button firstActionButton, secondActionButton;
	private TextView searchLabel;
	private DateFilter filterDialog;

	private PreferenceStore prefs;
	/**
	 * Next page number to request. It starts at 1, and in this class only nextPage advances it;
	 * tab clicks and reloadOrders put it back to 1.
	 */
	private int page = 1;
	/**
	 * 1:商品订单
	 */
	private int status = 1;
	/**
	 * One cached adapter per tab. This class only clears them to null before loading from page 1;
	 * the static accessors below expose them for reading and setting.
	 */
	private GoodsOrderAdapter firstCache = null;
	private RechargeAdapter secondCache = null;
	private IntegralCashHistoryAdapter thirdCache = null;
	/**
	 * Date range passed to every load task as yyyy-MM-dd strings, empty when no range applies.
	 * Only applyFilter sets it, after checking it; every onClick and every onFinish empties it.
	 */
	private String startDate = "", endDate = "";

	/**
	 * Given to each load task, which is how task results get back to this activity.
	 */
	private Handler handler = new MyOrderHandler(this);

	// Static accessors for the handler and listener classes
	public static int nextPage(MyOrderActivity activity) {
		// Post-increment: returns the page to load now and leaves the next one. From 1, the call
		// returns 1 and page becomes 2.
		return activity.page++;
	}

	/**
	 * Each setter stores the adapter and returns it, so the caller can assign it and use it in one
	 * expression.
	 */
	public static IntegralCashHistoryAdapter setThirdCache(
			MyOrderActivity activity, IntegralCashHistoryAdapter cache) {
		activity.thirdCache = cache;
		return cache;
	}

	public static RechargeAdapter setSecondCache(MyOrderActivity activity,
			RechargeAdapter cache) {
		activity.secondCache = cache;
		return cache;
	}

	public static GoodsOrderAdapter setFirstCache(MyOrderActivity activity,
			GoodsOrderAdapter cache) {
		activity.firstCache = cache;
		return cache;
	}

	public static int getStatus(MyOrderActivity activity) {
		return activity.status;
	}

	public static GoodsOrderAdapter getFirstCache(MyOrderActivity activity) {
		return activity.firstCache;
	}

	public static MyListView getOrderList(MyOrderActivity activity) {
		return activity.orderList;
	}

	public static RechargeAdapter getSecondCache(MyOrderActivity activity) {
		return activity.secondCache;
	}

	public static IntegralCashHistoryAdapter getThirdCache(
			MyOrderActivity activity) {
		return activity.thirdCache;
	}

	public static LinearLayout getListContainer(MyOrderActivity activity) {
		return activity.listContainer;
	}

	public static Button getFirstTab(MyOrderActivity activity) {
		return activity.firstTab;
	}

	public static Button getSecondTab(MyOrderActivity activity) {
		return activity.secondTab;
	}

	public static Button getThirdTab(MyOrderActivity activity) {
		return activity.thirdTab;
	}

	public static DateFilter getFilterDialog(MyOrderActivity activity) {
		return activity.filterDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		bindViews();

		// prefs must be set here, because onStart reads it next.
		prefs = PreferenceStore.getInstance(this);
	}

	@Override
	protected void onStart() {
		// The help screen shows only on the first start. The flag is then stored as false so later
		// starts skip it.
		if (prefs.getBoolean("firstOrders", true)) {
			IntentUtil.openHelperActivity(this, R.drawable.help_orders);
			prefs.putBoolean("firstOrders", false);
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each return to the foreground drops all three caches and fetches the current tab from
		// its first page.
		firstCache = null;
		secondCache = null;
		thirdCache = null;
		loadOrders(1, status);
	}

	private void bindViews() {
		firstTab = (Button) findViewById(R.id.btn_filter1);
		secondTab = (Button) findViewById(R.id.btn_filter2);
		thirdTab = (Button) findViewById(R.id.btn_filter3);
		backLayout = (LinearLayout) findViewById(R.id.layout_back);
		listContainer = (LinearLayout) findViewById(R.id.layout_result);
		orderList = (MyListView) findViewById(R.id.list_result);
		filterLayout = (RelativeLayout) findViewById(R.id.layout_filter);
		secondFilterLayout = (LinearLayout) findViewById(R.id.layout_filter2);
		thirdFilterLayout = (LinearLayout) findViewById(R.id.layout_filter3);
		// The filter bar stays hidden until the second or third tab is chosen.
		filterLayout.setVisibility(View.GONE);
		firstActionButton = (Button) findViewById(R.id.btn_action1);
		secondActionButton = (Button) findViewById(R.id.btn_action2);
		searchLabel = (TextView) findViewById(R.id.txt_search);

		backLayout.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		orderList.setOnItemClickListener(this);
		// The list reports a refresh through onFinish, the OnFinishListener callback this activity
		// implements.
		orderList.setonRefreshListener(this);
		firstActionButton.setOnClickListener(this);
		secondActionButton.setOnClickListener(this);
		searchLabel.setOnClickListener(this);
	}

	private void loadOrders(int page, int status) {
		listContainer.setVisibility(View.VISIBLE);
		// A first-page load hides the list. Later pages leave it shown, so rows already loaded
		// stay on screen while the next page is fetched.
		if (page == 1) {
			orderList.setVisibility(View.GONE);
		} else {
			orderList.setVisibility(View.VISIBLE);
		}
		// Every tab is disabled and restyled as unselected first, and the branch below highlights
		// only the active one. Nothing in this class enables the tabs again; the getFirstTab,
		// getSecondTab and getThirdTab accessors expose them for that.
		resetTabs();
		// Status picks the task: 1 uses ShopGoodsOrderListTask, 2 uses OrderListTask, 3 uses
		// GoldReflectedTask with a fixed URL. Any other status loads nothing, but the tabs are
		// still reset.
		if (status == 1) {
			firstTab.setTextColor(Color.BLACK);
			firstTab.setBackgroundResource(R.drawable.order_tab1_selected);
			firstTab.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.order_tab1_icon_selected, 0, 0, 0);
			new ShopGoodsOrderListTask(this, handler, page, status, startDate, endDate)
					.execute();
		} else if (status == 2) {
			secondTab.setTextColor(Color.BLACK);
			secondTab.setBackgroundResource(R.drawable.order_tab2_selected);
			secondTab.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.order_tab2_icon_selected, 0, 0, 0);
			new OrderListTask(this, handler, page, status, startDate, endDate)
					.execute();
		} else if (status == 3) {
			thirdTab.setTextColor(Color.BLACK);
			thirdTab.setBackgroundResource(R.drawable.order_tab3_selected);
			thirdTab.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.order_tab3_icon_selected, 0, 0, 0);
			new GoldReflectedTask(this, handler, page, status, startDate,
					endDate).execute("http://www.shop.example/goodsOrderAction/getAllOrderList.do");
		}
	}

	private void resetTabs() {
		firstTab.setEnabled(false);
		secondTab.setEnabled(false);
		thirdTab.setEnabled(false);
		firstTab.setTextColor(Color.WHITE);
		secondTab.setTextColor(Color.WHITE);
		thirdTab.setTextColor(Color.WHITE);
		firstTab.setBackgroundResource(R.drawable.order_tab1_normal);
		secondTab.setBackgroundResource(R.drawable.order_tab2_normal);
		thirdTab.setBackgroundResource(R.drawable.order_tab3_normal);
		firstTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_tab1_icon,
				0, 0, 0);
		secondTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_tab2_icon,
				0, 0, 0);
		thirdTab.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.order_tab3_icon, 0, 0, 0);
	}

	/**
	 * Builds a new dialog on each call and replaces the old one in filterDialog. Each of its four
	 * controls gets its own MyOrderClickListener for this activity.
	 */
	public void showFilterDialog() {
		filterDialog = new DateFilter(this, 1);
		filterDialog.show();
		// With cancelable off, back presses and outside touches do not dismiss it, so it closes
		// through its own buttons.
		filterDialog.setCancelable(false);
		filterDialog.startDateView
				.setOnClickListener(new MyOrderClickListener(this));
		filterDialog.endDateView
				.setOnClickListener(new MyOrderClickListener(this));
		filterDialog.confirmButton
				.setOnClickListener(new MyOrderClickListener(this));
		filterDialog.cancelButton
				.setOnClickListener(new MyOrderClickListener(this));
	}

	/**
	 * Parses both dialog dates as yyyy-MM-dd and compares them with the current time. It shows a
	 * toast for the first rule that fails: either date after now, the two dates equal, or start
	 * after end. Only a range that passes is stored and reloaded.
	 */
	public void applyFilter() {
		Date startDate, endDate, dateNow;
		String sStartDate = filterDialog.startDateView.getText().toString();
		String sEndDate = filterDialog.endDateView.getText().toString();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		dateNow = new Date(System.currentTimeMillis());
		startDate = endDate = null;
		try {
			startDate = dateFormat.parse(sStartDate);
			endDate = dateFormat.parse(sEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The order of the checks decides the message. If start and end are the same future day,
		// the future-date toast wins over the equal-dates one.
		if (endDate.after(dateNow) || startDate.after(dateNow)) {
			ToastUtil.show(this, "查询时间不能在当前时间之后");
		} else if (endDate.equals(startDate)) {
			ToastUtil.show(this, "结束时间与开始时间相同");
		} else if (startDate.after(endDate)) {
			ToastUtil.show(this, "结束时间在开始时间之前");
		} else {
			// The raw strings are stored, not the parsed dates, because the load tasks take
			// strings.
			this.startDate = sStartDate;
			this.endDate = sEndDate;
			reloadOrders();
		}
	}

	/**
	 * Restarts the current tab from page 1 with the stored date range. It clears only that tab's
	 * cache, starts the load, then resets the dialog's fields.
	 */
	public void reloadOrders() {
		page = 1;
		switch (status) {
		case 1:
			firstCache = null;
			break;
		case 2:
			secondCache = null;
			break;
		case 3:
			thirdCache = null;
			break;

		default:
			break;
		}
		loadOrders(page, status);
		// The dialog must already exist here, so showFilterDialog has to have run first.
		filterDialog.reset();
		page = 1;
	}

	/**
	 * Opens a date picker set to today. The picked date goes to a MyOrderDateSetListener that
	 * holds the target TextView.
	 */
	public void showDatePicker(TextView textView) {
		final Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new MyOrderDateSetListener(this, textView),
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onClick(View v) {
		// Every click, including back and the action buttons, clears the date range first. A tab
		// switch therefore always loads without a date range.
		startDate = "";
		endDate = "";
		switch (v.getId()) {
		case R.id.btn_filter1:
			// Tab 1 hides the filter bar. Tabs 2 and 3 show it, each with its own sub-layout
			// visible.
			filterLayout.setVisibility(View.GONE);
			page = 1;
			status = 1;
			firstCache = null;
			loadOrders(page, status);
			break;
		case R.id.btn_filter2:
			filterLayout.setVisibility(View.VISIBLE);
			secondFilterLayout.setVisibility(View.VISIBLE);
			thirdFilterLayout.setVisibility(View.GONE);
			page = 1;
			secondCache = null;
			status = 2;
			loadOrders(page, status);
			break;
		case R.id.btn_filter3:
			filterLayout.setVisibility(View.VISIBLE);
			secondFilterLayout.setVisibility(View.GONE);
			thirdFilterLayout.setVisibility(View.VISIBLE);
			page = 1;
			status = 3;
			thirdCache = null;
			loadOrders(page, status);
			break;

		case R.id.layout_back:
			this.finish();
			break;

		// Neither action button loads anything; each only shows a toast.
		case R.id.btn_action1:
			ToastUtil.show(this, R.string.please_wait_huafei);
			break;
		case R.id.btn_action2:
			ToastUtil.show(this, R.string.please_wait_chongzhi);
			break;
		case R.id.txt_search:
			showFilterDialog();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/** 商品订单 */
		if (status == 1) {
			HuakeGoodsOrder order = (HuakeGoodsOrder) parent
					.getItemAtPosition(position);

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("orderId", order.getId() + "");
			intent.putExtras(bundle);
			intent.setClass(this, OrderInfoActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onFinish() {
		// A refresh drops any date range and reloads at the current page value, which nextPage may
		// already have moved past 1.
		startDate = "";
		endDate = "";
		loadOrders(page, status);
	}

}
