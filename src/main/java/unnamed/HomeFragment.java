/*
 * Drives the home screen. It builds a banner pager, a main-menu grid, two rows of goods images and
 * a scrolling marquee. Each tap goes to an activity, web page or network task by switching on the
 * view or menu-item id. onCreate fills bannerViews with two built-in banners before onViewCreated
 * hands them to a BannerController, so view setup depends on that order. Once the fragment is
 * visible, lazyLoad starts a LocationHelper, and HomeLocationListener writes the located city back
 * into cityView and the static currentCity. onResume requests adverts at most once a day, and
 * HomeMessageHandler later rebuilds the banners from them through setBannerData. onResume also
 * applies a city choice left in static fields of SelectCityActivityNew.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.EditUserinfoActivity;
import net.peltavel.activity.GamesActivity;
import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.activity.GoldChangeViewActivity;
import net.peltavel.activity.HelperActivity;
import net.peltavel.activity.HongBaoActivity;
import net.peltavel.activity.InviteFriendsActivity;
import net.peltavel.activity.JieShaoActivity;
import net.peltavel.activity.MerchantManageActivity;
import net.peltavel.activity.MyGoldsActivity;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.activity.PostAdvertisementActivity;
import net.peltavel.activity.ProductsActivity;
import net.peltavel.activity.RankingListActivity;
import net.peltavel.activity.SelectCityActivityNew;
import net.peltavel.activity.ShopAcivity;
import net.peltavel.activity.ShopAcivityNew;
import net.peltavel.activity.SignlistActivity;
import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.HuakeGoods;
import net.peltavel.entity.MenuItem;
import net.peltavel.view.AutoScrollTextView;

public class HomeFragment extends BaseListFragment implements View.OnClickListener,OnItemClickListener {

	private ImageView shopIcon,cityIcon;
	
	/**
	 * City label, written by HomeLocationListener, onResume and onActivityResult.
	 */
	TextView cityView;
	
	/**
	 * Banner pager, read again by HomeMessageHandler when it swaps in a new BannerController.
	 */
	ViewPager bannerPager;
	
	LinearLayout bannerIndicator;
	
	private TextView productsTitle,infoTitle;		
	
	private AutoScrollTextView scrollText;
	
	/**
	 * Pages for the banner pager. setBannerData replaces the whole list, and its size also sets
	 * the pager's offscreen page limit.
	 */
	List<View> bannerViews;
	
	private View goodsEntry,giftEntry,inviteEntry,gameEntry,signEntry;
	
	/**
	 * Shared by every click branch, and each branch builds a new Intent into it before starting an
	 * activity.
	 */
	private Intent intent;
	
	/**
	 * Store for the banner update time, the one-time window-hint flag and the nickname checked in
	 * onResume.
	 */
	private PreferenceStore prefs;
	
	private LinearLayout goodsLayoutA,goodsLayoutB,lotteryEntry,rankingEntry;
	
	private GridView menuGrid;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * City configuration chosen in SelectCityActivityNew when it reports result code 2. It is set
	 * back to null when the result code is 1.
	 */
	private HuaKeConfigure selectedConfigure;

	/**
	 * Replaced by HomeMessageHandler whenever an advert list arrives, and released in onDestroy.
	 */
	BannerController bannerController = null;
	
	LocationHelper locationService;
	
	/**
	 * Default longitude until the first location fix; HomeLocationListener overwrites it and the
	 * latitude below.
	 */
	double longitude = 116.403869;
	
	double latitude = 39.915174;
	
	/**
	 * Main-thread handler. Its HomeMessageHandler callback treats what 1 as a list of adverts and
	 * what 2 as a String for the lottery page.
	 */
	private Handler handler = new Handler(new HomeMessageHandler(this));
	
	/**
	 * Static, so the value outlives this fragment instance. Menu items pass it to the city-based
	 * activities, and the city picker receives it as "cityname".
	 */
	public static String currentCity = "";
	
	/**
	 * Last city reported by the location service. It is kept apart from currentCity, which
	 * onResume may set without locating.
	 */
	public static String locatedCity = "";		
	
	Activity activity;	
	
	/**
	 * The same listener instance is passed to both start and stop, so onStop and
	 * HomeLocationListener unregister the object that was registered.
	 */
	BDLocationListener locationListener = new HomeLocationListener(this); 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity must be set before initBanner, because setBannerData builds its ImageViews from
		// it.
		activity = getActivity();
        // Fetched here so onResume, which runs after onCreate, can read and write preferences.
        prefs = PreferenceStore.getInstance(activity);
        //init data
        initBanner();        
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		return view;
	}
		
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Underlined label; tapping it or cityIcon opens the city picker.
		cityView = (TextView)view.findViewById(R.id.city_name);
		cityView.setOnClickListener(this);		
		TextPaint tp = cityView.getPaint(); 
		// setFlags replaces the paint's whole flag set with the underline flag rather than adding
		// it to the existing flags.
		tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		shopIcon = (ImageView)view.findViewById(R.id.icon_shop);
		shopIcon.setOnClickListener(this);		
		cityIcon = (ImageView)view.findViewById(R.id.icon_city);
		cityIcon.setOnClickListener(this);		
		bannerPager = (ViewPager)view.findViewById(R.id.banner_pager);
		bannerIndicator = (LinearLayout)view.findViewById(R.id.banner_indicator);
		goodsEntry = view.findViewById(R.id.menu_goods);
		giftEntry = view.findViewById(R.id.menu_gift);
		inviteEntry  = view.findViewById(R.id.menu_invite);
		gameEntry  = view.findViewById(R.id.menu_game);
		signEntry  = view.findViewById(R.id.menu_sign);
		scrollText = (AutoScrollTextView)view.findViewById(R.id.marquee);
		// The marquee is given the window manager before startScroll begins the scrolling.
		scrollText.init(getActivity().getWindowManager());
		scrollText.startScroll();
		productsTitle = (TextView)view.findViewById(R.id.goods_title);
		infoTitle = (TextView)view.findViewById(R.id.info_title);
		goodsLayoutA = (LinearLayout)view.findViewById(R.id.gold_vaules);
		goodsLayoutB = (LinearLayout)view.findViewById(R.id.info_leafs);
		lotteryEntry = (LinearLayout)view.findViewById(R.id.home_lottery);
		rankingEntry = (LinearLayout)view.findViewById(R.id.home_ranking);		
		// Taps on grid items reach onItemClick, which switches on the MenuItem id from 1 to 9.
		menuGrid = (GridView)view.findViewById(R.id.main_grid);
		//grid view menu item click event for main menu
        menuGrid.setOnItemClickListener(this);
        //bind adapter to grid view
        menuGrid.setAdapter(new MenuAdapter(activity,MenuFactory.getMainMenu()));
        //banner pager
        bannerController = new BannerController(activity);
        // A limit equal to the banner count keeps every banner page alive; with only the two
        // built-in banners the limit is 2. bannerViews already exists here because onCreate ran
        // initBanner.
        bannerPager.setOffscreenPageLimit(bannerViews.size());
        bannerController.setup(bannerPager, bannerViews, bannerIndicator);
        bannerController.setAutoScroll(true);
        // Each of these entry views routes through onClick, which dispatches on its layout id.
        goodsEntry.setOnClickListener(this);
        giftEntry.setOnClickListener(this); 
        inviteEntry.setOnClickListener(this);
        gameEntry.setOnClickListener(this);
        signEntry.setOnClickListener(this);
        productsTitle.setOnClickListener(this);
		infoTitle.setOnClickListener(this);
		lotteryEntry.setOnClickListener(this);
		rankingEntry.setOnClickListener(this);
		// One LayoutParams object with 3-pixel margins on each side is passed to every goods image
		// in both rows.
		LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		ll.leftMargin = 3;
		ll.rightMargin = 3;
		ll.topMargin = 3;
		ll.bottomMargin = 3;
		//add good images to good entry view
		for(HuakeGoods goods : GoodsList.getPropGoods()){
			ImageView item = new ImageView(activity);
	        item.setImageResource(goods.getResId());
	        item.setOnClickListener(new GoodsDetailClickListener(activity,goods));
	        goodsLayoutA.addView(item, ll);
		}
		for(HuakeGoods goods : GoodsList.getPrizeGoods()){
			ImageView item = new ImageView(activity);
	        item.setImageResource(goods.getResId());
	        item.setOnClickListener(new GoodsDetailClickListener(activity,goods));
	        goodsLayoutB.addView(item, ll);
		}
        // needLoad holds the location request until lazyLoad finds the fragment visible.
        needLoad = true;		
		// Called right away so that a fragment already visible starts locating now.
		lazyLoad();		
	}
	
	@Override
	public void lazyLoad() {
		if (visible && needLoad) {
			//构造定位对象
			locationService = new LocationHelper(activity); 
			// 注册监听器
			locationService.start(locationListener,true);
			needLoad = false;
		}
	
	}


	/**
	 * Passing null leaves only the two built-in banners.
	 */
	private void initBanner(){
		setBannerData(null);
	}
	
	/**
	 * Rebuilds bannerViews from scratch, with the two drawable banners first. Each advert image is
	 * then inserted at index 0, so adverts end up ahead of the banners in reverse order: adverts
	 * [A, B, C] give [C, B, A, banner1, banner2]. Advert images load asynchronously through
	 * ImageLoader, and each gets an AdvertClickListener for its advert. The caller must hand the
	 * new list to a BannerController before it shows.
	 */
	final void setBannerData(List<HuaKeAdvert> allAdverts){
		//init view list for banner
		bannerViews = new ArrayList<View>();
		//banner 1
		ImageView banner1 = new ImageView(activity);
		banner1.setScaleType(ScaleType.FIT_XY);
		banner1.setImageResource(R.drawable.banner1);
		// Ids 1 and 2 are the values onClick matches to open the two activity web pages.
		banner1.setId(1);
		banner1.setOnClickListener(this);
		//banner 2
		ImageView banner2 = new ImageView(activity);
		banner2.setScaleType(ScaleType.FIT_XY);
		banner2.setImageResource(R.drawable.banner2);
		banner2.setId(2);
		banner2.setOnClickListener(this);
		bannerViews.add(banner1);
        bannerViews.add(banner2);
        //set banner item and its event listener for loaded advert
        if(null!=allAdverts){
        	for(int i=0;i<allAdverts.size();i++){
        		ImageView img = new ImageView(activity);
        		img.setScaleType(ScaleType.FIT_XY);
        		imageLoader.displayImage(allAdverts.get(i).getAdEndimgurl(), img);
        		img.setOnClickListener(new AdvertClickListener(activity,allAdverts.get(i)));
	            bannerViews.add(0, img);
	        }
        }        
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_city:
		case R.id.city_name:
			// The city picker is started for request 111, which onActivityResult handles by
			// showing the returned "cityname".
			intent = new Intent();
			intent.setClass(activity, SelectCityActivityNew.class);
			intent.putExtra("shop", 2);
			intent.putExtra("city", 3);
			intent.putExtra("cityname", currentCity);
			startActivityForResult(intent, 111);
			break;
		case R.id.menu_goods:
		case R.id.goods_title:
			intent = new Intent();
			// ProductsActivity gets GOODSTYPE set to GOODS_LIST in a bundle; menu item 3 sends the
			// same pair to GoldChangeViewActivity.
			Bundle bl3 = new Bundle(); 
			bl3.putString("GOODSTYPE", "GOODS_LIST");
			intent.putExtras(bl3);
			intent.setClass(activity, ProductsActivity.class);
			startActivity(intent);
			break;
		case R.id.my_gold:
			intent = new Intent();
			intent.setClass(activity, MyGoldsActivity.class);
			startActivity(intent);
			break;
		case R.id.icon_shop:
			intent = new Intent();
			intent.setClass(activity, ShopAcivity.class);
			startActivity(intent);
			break;
		case R.id.menu_invite:
			intent = new Intent();
			intent.setClass(activity, InviteFriendsActivity.class);;
			startActivity(intent);
			break;
		case R.id.menu_sign:
			intent = new Intent(activity, SignlistActivity.class);
	        startActivity(intent);
			break;
		case R.id.home_lottery:
			// No activity is started here. The task is given the fragment's handler, and
			// HomeMessageHandler's what-2 branch is where a String result becomes the lottery web
			// page.
			new UrlFetchTask(getActivity(),handler).execute(new String[]{"http://www.server.example/huaKeLotteryTicketsAction/getSystemTime.do"});
			break;
		case R.id.home_ranking:
			intent = new Intent();
			intent.setClass(activity, RankingListActivity.class);;
			startActivity(intent);
			break;
		case R.id.menu_game:
			intent = new Intent();
			intent.setClass(activity, GamesActivity.class);;
			startActivity(intent);
			break;
		case R.id.personal_portrait:
			intent = new Intent();
        	intent.setClass(activity, EditUserinfoActivity.class);
			startActivity(intent);
			break;
		case 1:
			// Same title and arguments as case 2; only the page address differs.
			IntentUtil.openWebView(activity,"活动详情", "http://img.activity.example/hd/index.html", 3);
			break;
		case 2:
			IntentUtil.openWebView(activity,"活动详情", "http://img.activity.example/hd/loce.html", 3);
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		//关闭定位
		if(locationService!=null)
			locationService.stop(locationListener);
		
	}


	@Override
	public void onResume() {
		super.onResume();
		String nickName = prefs.getString("userNickname", "");
		if(TextUtils.isEmpty(nickName)){
			String uid = getString(R.string.default_uid);
		}
		//reload banner items when more than a day has passed since the last update
		long currentTime = System.currentTimeMillis(); 
		long lastUpdateTime = prefs.getLong("bannerUpdateTime", 0L);
		if(currentTime-lastUpdateTime>24*60*60*1000){
			prefs.putLong("bannerUpdateTime", currentTime);
			// The task gets handler and the value 1, and HomeMessageHandler's case 1 is the branch
			// that rebuilds the banners from an advert list.
			new AdvertLoadTask(activity,handler,1).execute(new String[]{"http://www.server.example/huaKeAdvertisingAction/getPhoneAdv.do"});
		}
		Log.e("onResume()",">>>>>>>>1111"+ HelperActivity.refreshRequested);
    	// The hint shows at most once: iswindowhint defaults to true, showWindowHint writes false,
    	// and the static HelperActivity flag is cleared after use.
    	if(HelperActivity.refreshRequested&&prefs.getBoolean("iswindowhint", true)){
    		showWindowHint();
		    HelperActivity.refreshRequested = false;
    	}
    	// Result code 2 means a configured city was picked: the label shows its configure name,
    	// and currentCity falls back to a fixed city name when still empty. Result code 1 clears
    	// the selected configuration and shows currentCity again.
    	if(SelectCityActivityNew.cityChanged&&SelectCityActivityNew.resultCode==2){
    		//selected city configure
    		selectedConfigure = SelectCityActivityNew.selectedCity;
    		if(TextUtils.isEmpty(currentCity))
    			currentCity = "北京市";
			cityView.setText(selectedConfigure.getConfigureName()); 
    	}else if(SelectCityActivityNew.cityChanged&&SelectCityActivityNew.resultCode==1){
    		//default city by last locating
    		selectedConfigure = null;
    		cityView.setText(currentCity);
    	}
    	// Both static flags are reset so the same choice is not applied again on the next resume.
    	SelectCityActivityNew.resultCode = 0;
    	SelectCityActivityNew.cityChanged = false;    	
	}


	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		bannerController.release();
		super.onDestroy();
		//reset last update time
		prefs.putLong("bannerUpdateTime", 0L);
	}
	
	/**
	 * The flag is written false before showing, so the hint appears once even if neither button is
	 * pressed. The dialog is shown before setContent fills its title and body. Confirm goes to
	 * SettingsOpenListener, and cancel only closes the dialog.
	 */
	public void showWindowHint() {
		prefs.putBoolean("iswindowhint", false);
		RemarkDialog dialog = new RemarkDialog(getActivity(), false);
        dialog.show();
        dialog.setContent("温馨提示", getResources().getString(
        		R.string.positioning_info));
        dialog.confirmButton.setOnClickListener(new SettingsOpenListener(this,dialog));
        dialog.cancelButton.setOnClickListener(new DialogDismissListener(this,dialog));
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the grid's adapter, so the ids matched below are those of the
		// MenuFactory.getMainMenu items.
		MenuItem item = (MenuItem)parent.getItemAtPosition(position);
		switch (item.getId()) {
		case 1:
			//go to 兑换现金
			intent = new Intent(activity,GetMoneyActivity.class);
			startActivity(intent);
			break;
		case 2:
			// Items 2 and 6 need the network; without it they only show a toast and start nothing.
			if(NetworkChecker.isNetworkAvailable(getActivity())){
				//products
				intent = new Intent(activity,ShopAcivityNew.class);
				// howPage is 1 here and 2 for item 6, and both pass the current city.
				intent.putExtra("howPage", 1);
				intent.putExtra("city", HomeFragment.currentCity);
				startActivity(intent);
			}else {
				ToastUtil.show(getActivity(), "请连接网络！");
			}			
			break;
		case 3:
			intent = new Intent();
			intent.putExtra("howPage", 1);
			intent.putExtra("city", HomeFragment.currentCity);
			Bundle bl3 = new Bundle(); 
			bl3.putString("GOODSTYPE", "GOODS_LIST");
			intent.putExtras(bl3);
			intent.setClass(activity, GoldChangeViewActivity.class);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(activity,InviteFriendsActivity.class);
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(activity, SignlistActivity.class);
	        startActivity(intent);
			break;
		case 6:
			if(NetworkChecker.isNetworkAvailable(getActivity())){
				intent = new Intent(activity,HongBaoActivity.class);
				intent.putExtra("howPage", 2);
				intent.putExtra("city", HomeFragment.currentCity);
				startActivity(intent);
			}else {
				ToastUtil.show(getActivity(), "请连接网络！");
			}			
			break;
		case 7:
			// An orgbaseId that is empty or 0 opens PostAdvertisementActivity and any other number
			// opens MerchantManageActivity.
			String kind = PreferenceStore.getInstance(activity).getString("orgbaseId", "").trim();
			// A stored value that is not a number makes Integer.parseInt throw
			// NumberFormatException, which this method does not catch.
			if (TextUtils.isEmpty(kind) || Integer.parseInt(kind)==0) {
				intent = new Intent(activity,PostAdvertisementActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(activity,MerchantManageActivity.class);
				startActivity(intent);	
			}
			break;
		case 8:
			intent = new Intent(activity,MyGoldsActivityNew.class);
			startActivity(intent);
			break;
		case 9:
			intent = new Intent(activity,JieShaoActivity.class);
			startActivity(intent);
			break;
		}		
	}
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 111:
				cityView.setText(data.getStringExtra("cityname"));
				break;
			}
		}
	}
}
