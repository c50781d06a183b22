/*
 * Hosts three order fragments in a ViewPager and keeps a three-segment RadioGroup in step with it
 * in both directions. Pages 0, 1 and 2 hold the summary, goods-list and remark fragments. radio_0
 * maps to page 0, radio_1 to page 2 and radio_2 to page 1. The hint label opens a date filter
 * dialog, and applyFilter checks the chosen range before passing the strings to the fragment now
 * showing. Back navigation depends on the intent_from extra read at creation.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.peltavel.R;

import unnamed.AppBaseActivity;
import unnamed.MyOrdersDateSetListener;
import unnamed.MyOrdersClickListener;
import unnamed.FragmentListPagerAdapter;
import unnamed.RemarkListFragment;
import unnamed.ExtraOrderFragment;
import unnamed.OrderSummaryFragment;
import unnamed.GoldReflectedFragment;
import unnamed.GoodsOrderListFragment;
import unnamed.ToastUtil;
import unnamed.DateFilter;

/**
 * 我的订单
 * 
 */
@SuppressLint("HandlerLeak")
public class MyOrdersActivity extends AppBaseActivity implements
		OnClickListener, OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private LinearLayout backLayout;
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private RadioButton firstRadio, secondRadio, thirdRadio;
	private DateFilter filterDialog;
	private FragmentManager fragmentManager = getSupportFragmentManager();
	private OrderSummaryFragment firstFragment = new OrderSummaryFragment();
	private ExtraOrderFragment spareFragment = new ExtraOrderFragment();
	private GoodsOrderListFragment secondFragment = new GoodsOrderListFragment();
	private RemarkListFragment thirdFragment = new RemarkListFragment();
	private GoldReflectedFragment reserveFragment = new GoldReflectedFragment();
	private TextView searchLabel;
	/**
	 * Comes from the intent_from extra. It is null when that extra is absent, and onBackPressed
	 * treats null as empty through TextUtils.isEmpty.
	 */
	private String fromSource = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorders);
		bindViews();
	}

	private void bindViews() {
		backLayout = (LinearLayout) findViewById(R.id.layout_back);
		searchLabel = (TextView) findViewById(R.id.txt_hint);
		radioGroup = (RadioGroup) findViewById(R.id.layout_5);
		viewPager = (ViewPager) findViewById(R.id.layout_2);
		firstRadio = (RadioButton) findViewById(R.id.radio_0);
		secondRadio = (RadioButton) findViewById(R.id.radio_1);
		thirdRadio = (RadioButton) findViewById(R.id.radio_2);

		backLayout.setOnClickListener(this);
		searchLabel.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		radioGroup.setOnCheckedChangeListener(this);

		List<Fragment> fList = new ArrayList<Fragment>();
		fList.add(firstFragment);
		fList.add(secondFragment);
		fList.add(thirdFragment);
		viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager,
				fList));
		viewPager.setCurrentItem(0);
		// A limit equal to the page count, three, means no page is torn down for being off screen.
		viewPager.setOffscreenPageLimit(fList.size());
		viewPager.setScrollContainer(false);

		// Read after the pager is set up; only onBackPressed uses it.
		fromSource = getIntent().getStringExtra("intent_from");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			onBackPressed();
			break;
		case R.id.txt_hint:
			// The hint label opens the date filter dialog.
			requestAdvertisements();
			break;
		}
	}

	/**
	 * Static accessors over filterDialog for code that holds an activity reference. The setter
	 * returns what it stored.
	 */
	public static DateFilter getFilterDialog(MyOrdersActivity classs) {
		return classs.filterDialog;
	}

	public static DateFilter setFilterDialog(MyOrdersActivity classs,
			DateFilter filter) {
		classs.filterDialog = filter;
		return classs.filterDialog;
	}

	/**
	 * Creates a new non-cancelable filter dialog on each call and replaces filterDialog with it.
	 * Each of its four controls gets a MyOrdersClickListener for this activity.
	 */
	public void requestAdvertisements() {
		filterDialog = new DateFilter(this, 1);
		filterDialog.show();
		filterDialog.setCancelable(false);
		filterDialog.startDateView
				.setOnClickListener(new MyOrdersClickListener(this));
		filterDialog.endDateView
				.setOnClickListener(new MyOrdersClickListener(this));
		filterDialog.confirmButton
				.setOnClickListener(new MyOrdersClickListener(this));
		filterDialog.cancelButton
				.setOnClickListener(new MyOrdersClickListener(this));
	}

	/**
	 * Opens a date picker set to today. The picked date goes to a MyOrdersDateSetListener together
	 * with the target TextView.
	 */
	public void showDatePicker(TextView textView) {
		final Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new MyOrdersDateSetListener(this, textView),
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Checks the dialog's range with the same three rules, in the same order, as
	 * MyOrderActivity.applyFilter: a date after now, equal dates, then start after end. An
	 * accepted range is handed to the visible page instead of being reloaded here.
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

		if (endDate.after(dateNow) || startDate.after(dateNow)) {
			ToastUtil.show(this, "查询时间不能在当前时间之后");
		} else if (endDate.equals(startDate)) {
			ToastUtil.show(this, "结束时间与开始时间相同");
		} else if (startDate.after(endDate)) {
			ToastUtil.show(this, "结束时间在开始时间之前");
		} else {
			applyDateFilter(sStartDate, sEndDate);
		}
	}

	private void applyDateFilter(String startDate, String endDate) {
		// Routes by the pager's current index, not by the checked radio. Pages 0 and 1 take
		// setFilter; page 2 takes search.
		switch (viewPager.getCurrentItem()) {
		case 0:
			firstFragment.setFilter(startDate, endDate);
			break;
		case 1:
			secondFragment.setFilter(startDate, endDate);
			break;
		case 2:
			thirdFragment.search(startDate, endDate);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Radio order and page order differ: radio_1 shows page 2 and radio_2 shows page 1. When
		// the page actually changes, setCurrentItem also reaches onPageSelected, which restyles
		// all three segments.
		switch (checkedId) {
		case R.id.radio_0:
			viewPager.setCurrentItem(0, false);
			firstRadio.setBackgroundResource(R.drawable.seg_left_selected);
			firstRadio.setTextColor(Color.WHITE);
			secondRadio.setBackgroundResource(R.drawable.seg_right_normal2);
			secondRadio.setTextColor(Color.BLACK);

			viewPager.setCurrentItem(0, false);
			break;
		case R.id.radio_1:
			viewPager.setCurrentItem(2, false);
			firstRadio.setBackgroundResource(R.drawable.seg_left_normal2);
			firstRadio.setTextColor(Color.BLACK);
			secondRadio.setBackgroundResource(R.drawable.seg_right_selected);
			secondRadio.setTextColor(Color.WHITE);
			break;
		case R.id.radio_2:
			thirdRadio.setBackgroundResource(R.drawable.seg_middle_selected);
			thirdRadio.setTextColor(Color.WHITE);
			firstRadio.setBackgroundResource(R.drawable.seg_left_normal2);
			firstRadio.setTextColor(Color.BLACK);
			secondRadio.setBackgroundResource(R.drawable.seg_right_normal2);
			secondRadio.setTextColor(Color.BLACK);

			group.check(R.id.radio_2);
			viewPager.setCurrentItem(1, false);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the radios in step with swipes. Each case marks the selected segment white on its
		// selected background and the other two black on normal backgrounds, then checks the
		// matching radio. That check can call onCheckedChanged back, which targets the page
		// already showing.
		switch (position) {
		case 0:
			firstRadio.setBackgroundResource(R.drawable.seg_left_selected);
			firstRadio.setTextColor(Color.WHITE);
			secondRadio.setBackgroundResource(R.drawable.seg_right_normal2);
			secondRadio.setTextColor(Color.BLACK);
			thirdRadio.setBackgroundResource(R.drawable.seg_middle_normal);
			thirdRadio.setTextColor(Color.BLACK);

			radioGroup.check(R.id.radio_0);
			break;
		case 1:
			thirdRadio.setBackgroundResource(R.drawable.seg_middle_selected);
			thirdRadio.setTextColor(Color.WHITE);
			firstRadio.setBackgroundResource(R.drawable.seg_left_normal2);
			firstRadio.setTextColor(Color.BLACK);
			secondRadio.setBackgroundResource(R.drawable.seg_right_normal2);
			secondRadio.setTextColor(Color.BLACK);

			radioGroup.check(R.id.radio_2);
			break;
		case 2:
			firstRadio.setBackgroundResource(R.drawable.seg_left_normal2);
			firstRadio.setTextColor(Color.BLACK);
			secondRadio.setBackgroundResource(R.drawable.seg_right_selected);
			secondRadio.setTextColor(Color.WHITE);
			thirdRadio.setBackgroundResource(R.drawable.seg_middle_normal);
			thirdRadio.setTextColor(Color.BLACK);

			radioGroup.check(R.id.radio_1);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// When the screen was opened from SucceedExchangeActivity, back goes to GoodsInfoActivty
		// instead. CLEAR_TOP with SINGLE_TOP brings an existing instance in the task forward and
		// closes the screens above it.
		if (!TextUtils.isEmpty(fromSource)
				&& "SucceedExchangeActivity".equals(fromSource)) {
			Intent intent = new Intent(this, GoodsInfoActivty.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}
}
