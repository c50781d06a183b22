/*
 * Shows five detail tabs in a ViewPager paired with a RadioGroup, plus a date-range filter that
 * queries the visible tab. Each fragment is created once as a field and handed to the pager
 * adapter. A page selection checks the matching radio button through onPageSelected(int), and a radio check
 * passes the matching index to the pager. After the date checks pass, the selected start and end
 * strings go to the date query of the fragment at the current position.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import unnamed.MyTreasureDetailsDateSetListener;
import unnamed.MyTreasureDetailsClickListener;
import unnamed.FragmentListPagerAdapter;
import unnamed.ThirdTabFragment;
import unnamed.GoldOrderFragment;
import unnamed.PagedListFragment;
import unnamed.GoldOrderByTypeFragment;
import unnamed.SecondTabFragment;
import unnamed.ToastUtil;
import unnamed.DateFilter;

@SuppressLint("HandlerLeak") public class MyTreasureDetailsActivity extends AppBaseActivity
implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener{

	private LinearLayout backLayout,queryLayout;
	private RadioGroup tabGroup;
	private ViewPager viewPager;
	/**
	 * Taken from getSupportFragmentManager() during field initialisation and passed to the pager adapter in initViews.
	 */
	private FragmentManager fragmentManager = getSupportFragmentManager();
	private DateFilter dateDialog;
	
	/** 第一个Tab */
	private GoldOrderByTypeFragment firstFragment = new   GoldOrderByTypeFragment();
	
	/** 第二个Tab */
	private SecondTabFragment secondFragment = new SecondTabFragment();
	
	/** 第三个Tab */
	private GoldOrderFragment thirdFragment = new  GoldOrderFragment();
	
	/** 第四个Tab */
	private ThirdTabFragment fourthFragment = new ThirdTabFragment();
	
	/** 第五个Tab */
	private PagedListFragment fifthFragment = new PagedListFragment();


	public static DateFilter getDateDialog(MyTreasureDetailsActivity activity){
		return activity.dateDialog;
	}
	public static DateFilter setDateDialog(MyTreasureDetailsActivity activity,DateFilter dateFilter){
		return activity.dateDialog = dateFilter;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_coin_details);
		initViews();
	}

	private void initViews() {
		backLayout=(LinearLayout)findViewById(R.id.back_layout);
		queryLayout=(LinearLayout)findViewById(R.id.query_layout);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);	
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		backLayout.setOnClickListener(this);
		queryLayout.setOnClickListener(this);
		// The activity itself is registered as the pager's listener; onPageSelected(int) below reacts to page
		// selection.
		viewPager.setOnPageChangeListener(this);	//页数变化监听
		tabGroup.setOnCheckedChangeListener(this);	//标签切换监听


		List<Fragment> pagerList = new ArrayList<Fragment>();
		pagerList.add(firstFragment);	//第一个Tab
		pagerList.add(secondFragment);	//第二个Tab
		pagerList.add(thirdFragment);	//第三个Tab
		pagerList.add(fourthFragment);	//第四个Tab
		pagerList.add(fifthFragment);	//第五个Tab

		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(fragmentManager, pagerList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// A limit equal to the page count keeps every page within reach of any position, so the
		// five fragment fields stay attached for queryCurrentTab to call.
		viewPager.setOffscreenPageLimit(pagerList.size());	//预加载的页数
		viewPager.setScrollContainer(false);
	}


	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:	//返回
			finish();
			break;
		case R.id.query_layout: //筛选按钮
			// Despite its name, this method only opens the date filter dialog.
			requestAdvertisements();
			break;
		}
	}
	
	/** 显示日期对话框 */
	public void requestAdvertisements(){
		// A new DateFilter replaces any earlier one on each call; cancelable is set to false after
		// show so only the dialog's own buttons are wired to act.
		dateDialog = new DateFilter(this, 1);
		dateDialog.show();
		dateDialog.setCancelable(false);
		dateDialog.startDateView.setOnClickListener(new MyTreasureDetailsClickListener(this));
		dateDialog.endDateView.setOnClickListener(new MyTreasureDetailsClickListener(this));
		dateDialog.cancelButton.setOnClickListener(new MyTreasureDetailsClickListener(this));
		dateDialog.confirmButton.setOnClickListener(new MyTreasureDetailsClickListener(this));
	}
	
	/** 显示日期选择器 */
	public void pickDate(TextView v) {
		Calendar cal = Calendar.getInstance(); // 获取当前日期
		new DatePickerDialog(this, new MyTreasureDetailsDateSetListener(this, v),
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH)).show();
	}
	
	/** 验证日期 */
	public void validateDates() {
		Date start = null;
		Date end = null;		
		String ds=dateDialog.startDateView.getText().toString();
		String es=	dateDialog.endDateView.getText().toString();
		// Dates parse to midnight, so choosing today for a range end is not treated as being after
		// now.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date now = new Date(System.currentTimeMillis());
		try {
			start = format.parse(ds);
			end = format.parse(es);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(end.after(now)||start.after(now)) {
			ToastUtil.show(this, "查询时间不能在当前时间之后");
			return;
		}
		if(end.equals(start)) {
			ToastUtil.show(this, "结束时间与开始时间相同");
			return;
		} 
		if(start.after(end)) {
			ToastUtil.show(this, "结束时间在开始时间之前");
			return ;	
		}
		// Reached only when all three checks pass; the raw "yyyy-MM-dd" text is passed on, not the
		// parsed Date objects.
		queryCurrentTab(ds, es);
	}
	
	/** 查询当前标签下的数据 */
	private void queryCurrentTab(String start,String end) {
		// Positions are zero-based in the same order as pagerList; any position outside 0 to 4
		// runs no query.
		int position =viewPager.getCurrentItem();
		switch (position) {	//从0开始
		case 0:
			firstFragment.search(start, end);
			break;
		case 1:
			secondFragment.search(start, end);
			break;
		case 2:
			thirdFragment.search(start, end);
			break;
		case 3:
			fourthFragment.search(start, end);
			break;
		case 4:
			fifthFragment.reloadWithFilter(start, end);
			break;
		} 
	}

	/**
	 * The other two callbacks are left empty; only onPageSelected(int) acts.
	 */
	@Override public void onPageScrollStateChanged(int state) {}
	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	/**
	 * Maps page positions 0 to 4 to tab_all, tab_tocus, tab_total, tab_giving and tab_back, in
	 * pagerList order.
	 */
	@Override public void onPageSelected(int position) {
		switch (position) {
		case 0:
			tabGroup.check(R.id.tab_all);
			break;
		case 1:
			tabGroup.check(R.id.tab_tocus);
			break;
		case 2:
			tabGroup.check(R.id.tab_total);
			break;
		case 3:
			tabGroup.check(R.id.tab_giving);
			break;
		case 4:
			tabGroup.check(R.id.tab_back);
			break;
		}	
	}

	/**
	 * Inverse of onPageSelected(int): each tab id passes its page index and false to viewPager.setCurrentItem.
	 */
	@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_all:
			viewPager.setCurrentItem(0, false);
			break;
		case R.id.tab_tocus:
			viewPager.setCurrentItem(1, false);
			break;
		case R.id.tab_total:
			viewPager.setCurrentItem(2, false);
			break;
		case R.id.tab_giving:
			viewPager.setCurrentItem(3, false);
			break;
		case R.id.tab_back:
			viewPager.setCurrentItem(4, false);
			break;
		}	
	}
}
