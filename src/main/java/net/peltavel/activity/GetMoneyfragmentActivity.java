/*
 * Pages through adverts, one fragment per advert. From the intent extras it reads the start
 * position and the type. It takes the list from GetMoneyActivity.instance when type is 1, and
 * otherwise from AdvertsActivity.instance. Each AdvertFragment gets its advert serialized in its
 * arguments and this activity as its callback. initViews must run before requestAdvertisements,
 * because the latter uses viewPager.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.view.NoScrollViewPager;

import unnamed.AppBaseActivity;
import unnamed.FragmentListStatePagerAdapter;
import unnamed.AdvertFragment;
import unnamed.AdvertFragmentCallback;

public class GetMoneyfragmentActivity extends AppBaseActivity implements AdvertFragmentCallback{
	
	private List<HuaKeAdvert> adverts;
	private int position;
	private NoScrollViewPager viewPager;
	private int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_viewpager);
		initViews();
		requestAdvertisements();
	}
	
	private void requestAdvertisements(){
		int position = getIntent().getExtras().getInt("position");
		this.position = position;
		int type = getIntent().getExtras().getInt("type");
		this.type = type;
		adverts = new ArrayList<HuaKeAdvert>();
		if(type==1){
			adverts = GetMoneyActivity.instance.getAdverts();
		}else{
			adverts = AdvertsActivity.instance.getAdverts();
		}
		// An empty list leaves the pager with no adapter and no pages.
		if (adverts.size() != 0) {
			for(HuaKeAdvert advert : adverts){
				AdvertFragment fragment = new AdvertFragment();
				Bundle data = new Bundle();
				data.putSerializable("advert", advert);
				fragment.setArguments(data);
				fragment.setCallback(this);
				fragmentList.add(fragment);
			}
			viewPager.setAdapter(new FragmentListStatePagerAdapter(getSupportFragmentManager(),
					fragmentList));
			// The offscreen limit equals the page count, so every fragment stays alive while the
			// user swipes.
			viewPager.setOffscreenPageLimit(fragmentList.size());
			viewPager.setCurrentItem(position);
		}
	}
	
	private void initViews(){
		viewPager = (NoScrollViewPager) findViewById(R.id.pager);
	}
	
	/**
	 * Initialized at declaration, so the list already exists when onCreate fills it.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	
}
