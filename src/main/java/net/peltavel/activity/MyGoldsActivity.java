/*
 * Shows the user's gold score and a two-page pager: income records in GoldsIncomeFragment and
 * expense records in GoodsOrderFragment. A radio-button tab bar and the pager keep each other in
 * step. On start it shows the score saved under "userScores" and runs a CommissionFetchTask that
 * reports to MyGoldsHandler. Static setters let other classes store rmb and price, and price
 * decides which tip the price area shows. Date filtering runs from requestAdvertisements, which
 * opens a DateFilter dialog, through showDatePicker, to queryByDate. queryByDate checks the two
 * dates and passes them to the search of the fragment on the current page.
 */
package net.peltavel.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.peltavel.R;
import net.peltavel.entity.GetRmb;

import unnamed.AppBaseActivity;
import unnamed.MyGoldsDateSetListener;
import unnamed.MyGoldsClickListener;
import unnamed.MyGoldsHandler;
import unnamed.FragmentListPagerAdapter;
import unnamed.GoldsIncomeFragment;
import unnamed.GoodsOrderFragment;
import unnamed.CommissionFetchTask;
import unnamed.StringUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.DateFilter;
import unnamed.TipDialog;

/**
 * 我的金币
 */
public class MyGoldsActivity extends AppBaseActivity implements 
						View.OnClickListener,RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener{
	
	private LinearLayout backLayout;
	
	private TextView filterText;
	
	private RadioGroup tabGroup;
	
	private ViewPager viewPager;
	
	private Button rechargeButton;
	
	private TextView scoreText;
	
	private TextView priceText;
	
	private RadioButton firstTab;
	
	private RadioButton secondTab;
	
	private RelativeLayout priceLayout;
	
	private FragmentManager fragmentManager = getSupportFragmentManager();
	/**
	 * Both fragments are created once with the activity; their order in the pager (income 0,
	 * expense 1) is what queryFragment and onPageSelected rely on.
	 */
	private GoldsIncomeFragment incomeFragment = new GoldsIncomeFragment();
	private GoodsOrderFragment expenseFragment = new GoodsOrderFragment();
	private DateFilter queryDialog;
	private GetRmb rmb;
	private TipDialog tipDialog;
	private Handler handler;
	/**
	 * Stays 0 until setPrice is called, so before that the price area always shows the "满500" tip.
	 */
	private double price;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygolds);
		initViews();
	}
	
	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		filterText = (TextView) findViewById(R.id.date_filter_text);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		rechargeButton = (Button) findViewById(R.id.recharge_button);
		scoreText = (TextView) findViewById(R.id.score_text);
		priceText = (TextView) findViewById(R.id.price_text);
		firstTab = (RadioButton) findViewById(R.id.rb_income);
		secondTab = (RadioButton) findViewById(R.id.rb_expense);
		priceLayout = (RelativeLayout) findViewById(R.id.price_layout);
		priceLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		filterText.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		rechargeButton.setOnClickListener(this);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(incomeFragment);
		fragments.add(expenseFragment);
		// An offscreen limit equal to the page count (2) keeps both fragments alive while swiping
		// between them.
		viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager, fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setScrollContainer(false);
		// The score comes from the saved string "userScores" (empty if absent) and is formatted by
		// StringUtils.formatScore.
		scoreText.setText(StringUtils.formatScore(PreferenceStore.getInstance(MyGoldsActivity.this).getString("userScores","")));
		handler = new MyGoldsHandler(this);
		// The fetch result goes to MyGoldsHandler, which holds this activity.
		CommissionFetchTask fetch = new CommissionFetchTask(this, handler);
		fetch.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			finish();
			break;
		case R.id.date_filter_text:
			requestAdvertisements();//按日期筛选
			break;
		case R.id.recharge_button:
			startActivity(new Intent(this,RechargeActivity.class));//充值
			break;
		case R.id.price_layout:			
			// A price below 500, for example 499.5, shows the "满500可提现" tip. A price of 500 or
			// more, for example 500.0, shows the "正在计算中" message; both dialogs use mode 1.
			if(price < 500){
				tipDialog = new TipDialog(this);
				tipDialog.show();
				tipDialog.setMessage("满500可提现!继续加油额");
				tipDialog.setMode(1);
				tipDialog.applyMode();
			}else{
				tipDialog = new TipDialog(this);
				tipDialog.show();
				String message="金币差价正在计算中，请稍后再试！！！";
				tipDialog.setMessage(message);
				tipDialog.setMode(1);
				tipDialog.applyMode();
			}
		default:
			;
		}
	}
	
	/**
	 * 按照日期查询收入金额明细或消耗明细
	 */
	public void requestAdvertisements() {
		// setCancelable(false) stops the back key and outside taps from closing the dialog.
		queryDialog = new DateFilter(this,1);
		queryDialog.show();
		queryDialog.setCancelable(false);
		// Each of the four dialog views gets its own MyGoldsClickListener bound to this activity.
		queryDialog.startDateView.setOnClickListener(new MyGoldsClickListener(this));
		queryDialog.endDateView.setOnClickListener(new MyGoldsClickListener(this));
		queryDialog.confirmButton.setOnClickListener(new MyGoldsClickListener(this));
		queryDialog.cancelButton.setOnClickListener(new MyGoldsClickListener(this));
	}
	
	/**
	 * 日期选择器
	 */
	public void showDatePicker(TextView tv){
		// The picker opens on today's date; the chosen date and the target TextView go to
		// MyGoldsDateSetListener.
		final Calendar calendar = Calendar.getInstance();
		DatePickerDialog.OnDateSetListener listener = new MyGoldsDateSetListener(this,tv);
		DatePickerDialog dialog = new DatePickerDialog(MyGoldsActivity.this,listener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
	
	/**
	 * 校验所选日期后按日期查询
	 */
	public void queryByDate(){
		Date start = null,end = null;
		String startTime = queryDialog.startDateView.getText().toString();
		String endTime = queryDialog.endDateView.getText().toString();
		// Dates are parsed as yyyy-MM-dd, so each one is midnight of that day; a date of today is
		// therefore not after now.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		Date now = new Date(System.currentTimeMillis());
		try {
			start = format.parse(startTime);
			end = format.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Checks run in order: a date in the future, then equal dates, then a start after the end.
		// Only a start strictly before the end, both not in the future, reaches queryFragment.
		if(end.after(now) || start.after(now)){
			ToastUtil.show(this, "查询时间不能在当前时间之后");
		}else{
			if(end.equals(start)){
				ToastUtil.show(this,"结束时间与开始时间相同");
			}else{
				if(start.after(end)){
					ToastUtil.show(this,"结束时间在开始时间之前");
				}else{
					queryFragment(startTime, endTime);
				}
			}
		}
	}
	
	private void queryFragment(String startTime,String endTime){
		// Page 0 searches income and page 1 searches expense, matching the order of the fragments
		// list.
		int currentIndex = viewPager.getCurrentItem();
		switch(currentIndex){
		case 0:
			incomeFragment.search(startTime, endTime);
			break;
		case 1:
			expenseFragment.search(startTime, endTime);
			break;
		default:
			;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.rb_income:
			// Changing the page here fires onPageSelected, which checks the same radio button
			// again. RadioGroup.check on the already-checked id and setCurrentItem on the current
			// page do nothing more, so the two handlers stop after one round.
			firstTab.setBackgroundResource(R.drawable.seg_left_selected);
			firstTab.setTextColor(Color.WHITE);
			secondTab.setBackgroundResource(R.drawable.seg_right_normal);
			secondTab.setTextColor(Color.BLACK);
			viewPager.setCurrentItem(0);
			break;
		case R.id.rb_expense:
			firstTab.setBackgroundResource(R.drawable.seg_left_normal);
			firstTab.setTextColor(Color.BLACK);
			secondTab.setBackgroundResource(R.drawable.seg_right_selected);
			secondTab.setTextColor(Color.WHITE);
			viewPager.setCurrentItem(1);
			break;
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swiping the pager checks the matching tab and restyles both tabs, so the tab bar follows
		// swipes as well as taps.
		switch(position){
		case 0:
			tabGroup.check(R.id.rb_income);
			firstTab.setBackgroundResource(R.drawable.seg_left_selected);
			firstTab.setTextColor(Color.WHITE);
			secondTab.setBackgroundResource(R.drawable.seg_right_normal);
			secondTab.setTextColor(Color.BLACK);
			break;
		case 1:
			tabGroup.check(R.id.rb_expense);
			firstTab.setBackgroundResource(R.drawable.seg_left_normal);
			firstTab.setTextColor(Color.BLACK);
			secondTab.setBackgroundResource(R.drawable.seg_right_selected);
			secondTab.setTextColor(Color.WHITE);
			break;
		}
	}
	
	/**
	 * These static accessors give other classes access to queryDialog, rmb, price and priceText.
	 */
	public static DateFilter setQueryDialog(MyGoldsActivity activity,DateFilter queryDialog){
		return activity.queryDialog = queryDialog;
	}
	
	public static GetRmb getRmb(MyGoldsActivity activity){
		return activity.rmb;
	}
	
	public static GetRmb setRmb(MyGoldsActivity activity,GetRmb rmb){
		return activity.rmb = rmb;
	}
	
	public static double setPrice(MyGoldsActivity activity,double price){
		return activity.price = price;
	}
	
	public static TextView getPriceText(MyGoldsActivity activity){
		return activity.priceText;
	}
	
	public static DateFilter getQueryDialog(MyGoldsActivity activity){
		return activity.queryDialog;
	}
}
