/*
 * Shows three list pages in a ViewPager under a row of radio tabs, and keeps the checked tab and
 * the visible page in step in both directions. requestAdvertisements finds the views and registers
 * this activity as the listener for the back button, the pager and the tab group. It then gives
 * the pager an adapter over the three fragments created when the activity is constructed. Swiping
 * checks the matching tab, and checking a tab moves the pager.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import unnamed.AppBaseActivity;
import unnamed.PullListFragment;
import unnamed.SecondPullListFragment;

public class HuaKeMoneyDetailActivity extends AppBaseActivity implements View.OnClickListener,
	RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	private LinearLayout backLayout;
	
	private RadioGroup tabGroup;
	private ViewPager viewPager;
	
	/**
	 * Field initialisers run at construction, before onCreate, so getSupportFragmentManager is called before
	 * the layout exists.
	 */
	private FragmentManager fragmentManager = getSupportFragmentManager();
	
	/**
	 * The first and third pages are separate instances of the same fragment class.
	 */
	private PullListFragment firstFragment = new PullListFragment();
	private SecondPullListFragment secondFragment = new SecondPullListFragment();
	private PullListFragment thirdFragment = new PullListFragment();;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huake_money_detail);
		
		requestAdvertisements();
	}
	
	private void requestAdvertisements(){
		backLayout = (LinearLayout) findViewById(R.id.customprompt_btn_back);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		viewPager = (ViewPager) findViewById(R.id.activity_vpager);
		
		backLayout.setOnClickListener(this);
		
		viewPager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		
		viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager, fragments));
        viewPager.setCurrentItem(0);
        // With three pages a limit of 3 keeps every page alive: from page 0, pages up to 3
        // positions away stay created, which covers pages 1 and 2.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setScrollContainer(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customprompt_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Scroll state and offsets are not used; only page selection drives the tabs.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Maps page positions 0 to 2 onto their tabs; checking a tab triggers onCheckedChanged,
		// which asks the pager for the page it is already on.
		switch (position) {
		case 0:
			tabGroup.check(R.id.rb_firstlist);
			break;
		case 1:
			tabGroup.check(R.id.rb_secondlist);
			break;
		case 2:
			tabGroup.check(R.id.rb_thirdlist);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves the pager where it is.
		switch (checkedId) {
		case R.id.rb_firstlist:
			viewPager.setCurrentItem(0);
			break;
		case R.id.rb_secondlist:
			viewPager.setCurrentItem(1);
			break;
		case R.id.rb_thirdlist:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

}
