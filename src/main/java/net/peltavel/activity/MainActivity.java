/*
 * Main screen holding a four-page ViewPager of home, dialer, person-center and collect fragments,
 * kept in step with four radio tab buttons. A tab click jumps to its page without animation; a
 * page change rechecks the matching button and closes the ExpandTabView popup when the page is not
 * 2. onCreate also starts LockService, copies a saved userHome into city, and starts a
 * LocationService that onStop stops. onResume clears notifications, passes the time to
 * saveUpdateTime once more than a day has passed, and posts ServiceStarter.
 */
package net.peltavel.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;
import net.peltavel.service.LockService;
import net.peltavel.view.ExpandTabView;

import unnamed.CollectTabsFragment;
import unnamed.DialerFragment;
import unnamed.FragmentListPagerAdapter;
import unnamed.HomeFragment;
import unnamed.AppBaseActivity;
import unnamed.LocationService;
import unnamed.MainLocationListener;
import unnamed.PersonCenterFragment;
import unnamed.PreferenceStore;
import unnamed.ServiceStarter;

public class MainActivity extends AppBaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Static reference to the live main screen, set when the pager is built.
	 */
	public static MainActivity current;
	private PreferenceStore prefs;

	public static PreferenceStore getPrefs(final MainActivity activity) {
		return activity.prefs;
	}

	public RadioButton homeTabButton;
	public RadioButton secondTabButton;
	public RadioButton thirdTabButton;
	public RadioButton fourthTabButton;
	private NotificationManager notificationManager;

	public TextView homeTabText;
	public TextView secondTabText;
	public TextView fourthTabText;
	public TextView thirdTabText;

	public ViewPager pager;

	/**
	 * Support fragment manager fetched at construction and handed to the pager adapter.
	 */
	private FragmentManager fragmentManager = getSupportFragmentManager();
	private HomeFragment homeFragment = new HomeFragment();
	private CollectTabsFragment fourthFragment = new CollectTabsFragment();
	private PersonCenterFragment thirdFragment = new PersonCenterFragment();
	private DialerFragment secondFragment = new DialerFragment();
	private BDLocationListener locationListener = new MainLocationListener(
			this);
	private LocationService locationClient;

	public static LocationService getLocationClient(final MainActivity activity) {
		return activity.locationClient;
	}

	public static BDLocationListener getLocationListener(
			final MainActivity activity) {
		return activity.locationListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Builds the pager and tabs and sets notificationManager, which onResume needs; it must
		// run right after setContentView so findViewById finds the views.
		requestAdvertisements();
		startService(new Intent(this, LockService.class));
		prefs = PreferenceStore.getInstance(this);

		String userHome = prefs.getString("userHome", null);
		long currentTimeMillis = System.currentTimeMillis();
		// Only a non-empty userHome overwrites city and records the current time through
		// saveUpdateTime.
		if (!TextUtils.isEmpty(userHome)) {
			prefs.putString("city", userHome);
			saveUpdateTime(currentTimeMillis);
		}

		// 启动百度地图服务
		locationClient = new LocationService(this);
		// Started in every onCreate, with false as the second argument; onStop stops it with the
		// same listener.
		locationClient.start(locationListener, false);
	}

	private void requestAdvertisements() {
		current = this;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		pager = (ViewPager) findViewById(R.id.pager);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(homeFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		fragments.add(fourthFragment);
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				fragmentManager, fragments);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// A limit equal to the page count (4) keeps every fragment alive while switching tabs.
		pager.setOffscreenPageLimit(fragments.size());

		homeTabButton = (RadioButton) findViewById(R.id.home_tab_button);
		secondTabButton = (RadioButton) findViewById(R.id.second_tab_button);
		fourthTabButton = (RadioButton) findViewById(R.id.fourth_tab_button);
		thirdTabButton = (RadioButton) findViewById(R.id.third_tab_button);

		homeTabText = (TextView) findViewById(R.id.home_tab_text);
		secondTabText = (TextView) findViewById(R.id.second_tab_text);
		fourthTabText = (TextView) findViewById(R.id.fourth_tab_text);
		thirdTabText = (TextView) findViewById(R.id.third_tab_text);

		homeTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		thirdTabButton.setOnClickListener(this);
		fourthTabButton.setOnClickListener(this);

		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open ExpandTabView popup; otherwise the task moves to the
		// background instead of the activity finishing.
		if (ExpandTabView.popupWindow != null && ExpandTabView.popupWindow.isShowing()) {
			ExpandTabView.hidePopup();
		} else {
			moveTaskToBack(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears every notification of this app each time the main screen is shown.
		notificationManager.cancelAll();
		Log.e("主界面","这里");
		long currentTimeMillis = System.currentTimeMillis();
		long updateTime = prefs.getLong("updateTime", (long) 0);
		// 86,400,000 ms is one day. Example: a stored time 25 hours old exceeds it, so
		// saveUpdateTime gets the current time; a missing key defaults to 0, so the first resume
		// always passes.
		if (currentTimeMillis - updateTime > 1000 * 60 * 60 * 24) {
			saveUpdateTime(currentTimeMillis);
		}
		postStartupTask();
	}

	private void postStartupTask() {
		Handler handler = new Handler();
		// Posted to the main thread's queue, so ServiceStarter runs after onResume returns.
		handler.post(new ServiceStarter(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 停止百度地图服务
		if (locationClient != null)
			locationClient.stop(locationListener);
		// 停止弹出窗口
		if (ExpandTabView.popupWindow != null && ExpandTabView.popupWindow.isShowing()) {
			ExpandTabView.hidePopup();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tab_button:
			// false switches the page without smooth scrolling.
			pager.setCurrentItem(0, false);
			break;

		case R.id.second_tab_button:
			pager.setCurrentItem(1, false);
			break;

		case R.id.third_tab_button:
			pager.setCurrentItem(2, false);
			break;

		case R.id.fourth_tab_button:
			pager.setCurrentItem(3, false);
			break;
		}

	}

	/**
	 * Unchecks all four buttons first, then checks the one for index; an index outside 0..3 leaves
	 * every button unchecked.
	 */
	private void selectTab(int index) {
		homeTabButton.setChecked(false);
		secondTabButton.setChecked(false);
		thirdTabButton.setChecked(false);
		fourthTabButton.setChecked(false);
		switch (index) {
		case 0:
			homeTabButton.setChecked(true);
			break;
		case 1:
			secondTabButton.setChecked(true);
			break;
		case 2:
			thirdTabButton.setChecked(true);
			break;
		case 3:
			fourthTabButton.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		// Leaving page 2 closes any open ExpandTabView popup.
		if (position != 2) {
			if(ExpandTabView.popupWindow != null && ExpandTabView.popupWindow.isShowing()){
				ExpandTabView.hidePopup();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
