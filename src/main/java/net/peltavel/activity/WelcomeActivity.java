/*
 * Shows a five-page intro in a ViewPager with an indicator row, driven by a BannerController. The
 * last page holds two buttons. Enter always opens MainActivity. Start opens EditUserinfoActivity,
 * or MainActivity when LoginChecker reports the user is logged in. Each of these clicks then
 * closes the screen and stores "firstLogin" as false. The back key is swallowed, so the screen can
 * only be left through those buttons.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.R;

import unnamed.LoginChecker;
import unnamed.PreferenceStore;
import unnamed.BannerController;

public class WelcomeActivity extends Activity implements View.OnClickListener {

	private ViewPager viewPager;

	private LinearLayout indicatorContainer;

	private BannerController banner;

	private List<View> pages;

	private Button enterButton, startButton;
	
	/**
	 * Set once in initViews from LoginChecker. It decides the start button's label and where that
	 * button leads.
	 */
	boolean loggedIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		prepare();
		initViews();
	}

	/**
	 * Empty; it runs before initViews.
	 */
	private void prepare() {
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager_welcome);
		indicatorContainer = (LinearLayout) findViewById(R.id.container_welcome_indicator);
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		//最后一页带有进入按钮
		View lastPage = inflater.inflate(R.layout.welcome_fifth_page,null);
		pages.add(inflater.inflate(R.layout.welcome_first_page, null));
		pages.add(inflater.inflate(R.layout.welcome_second_page, null));
		pages.add(inflater.inflate(R.layout.welcome_third_page, null));
		pages.add(inflater.inflate(R.layout.welcome_fouth_page, null));
		pages.add(lastPage);
		
		enterButton = (Button) lastPage.findViewById(R.id.button_welcome_enter);
		startButton = (Button) lastPage.findViewById(R.id.button_welcome_start);
		banner = new BannerController(this);
		// The controller gets the pager, the page views and the container for the indicator.
		banner.setup(viewPager, pages, indicatorContainer);
		enterButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		
		
		//若已登录，更改按钮文字
		loggedIn = new LoginChecker().check(this);
		if(loggedIn) {
			// Only the label changes here; onClick picks the target activity from the same flag.
			startButton.setText("开启话咖");
		} 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_welcome_enter:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case R.id.button_welcome_start:
			// A logged-out user is sent to fill in user info. A logged-in user goes straight to
			// MainActivity.
			if(!loggedIn) {
				startActivity(new Intent(this, EditUserinfoActivity.class));
			} else {
				startActivity(new Intent(this, MainActivity.class));
			}
			finish();
			break;
		default:
			break;
		}
		// Runs after the switch for every click routed here. Only the two buttons register this
		// listener, so both paths store the flag.
		PreferenceStore.getInstance(this).putBoolean("firstLogin",false);
	}

	/**
	 * Empty override, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
