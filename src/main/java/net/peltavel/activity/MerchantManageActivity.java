/*
 * Shows a merchant's account header and status actions. initViews fills the name, state and
 * balance views from PreferenceStore, then onCreate starts MerchantsStatusTask with a
 * MerchantManageHandler. saveMerchantInfo writes new values under the same keys, and onResume
 * rereads some of them into the header. The status button turns the stored status texts into
 * integer codes through refreshState and uses those codes to pick a follow-up screen or a warning
 * toast. The tab group and the view pager are kept on the same page by their two listeners, and
 * static accessors expose fields and views to code outside the class.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import unnamed.AppBaseActivity;
import unnamed.MerchantManageHandler;
import unnamed.MerchantDataHelper;
import unnamed.MerchantOrderMenuFragment;
import unnamed.MerchantStatusFragment;
import unnamed.MerchantsStatusTask;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

/**
 * 商户管理Activity
 * 
 */
@SuppressLint("HandlerLeak")
public class MerchantManageActivity extends AppBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	private LinearLayout backButton;
	private ImageView avatarImage;
	private ImageView levelImage;
	private TextView huabiText;
	private TextView goldText;
	private TextView stateText;
	private TextView orgStatusText;
	private TextView rechargeButton;
	private TextView moneyText;
	private TextView nameText;
	private Handler handler;
	/**
	 * Holds a FragmentManager taken from getSupportFragmentManager, set once in the constructor.
	 */
	private FragmentManager pagerAdapter;
	private LinearLayout actionButton;
	private ViewPager pager;
	private RadioGroup tabGroup;
	private MerchantDataHelper dataHelper;
	private MerchantOrderMenuFragment listHelper;

	/**
	 * Integer status codes set by refreshState or by the static setters, then copied into the
	 * fragment arguments by createFragment; all of them start at 0.
	 */
	private int merchantState;
	private int vipState;
	private int goodsNum;
	private int orgState;
	private LinearLayout goodsLayout;
	private LinearLayout orgLayout;

	private PreferenceStore prefs;

	/**
	 * Creates the data helper and the order-menu fragment once per activity instance, before
	 * onCreate runs.
	 */
	public MerchantManageActivity() {
		this.pagerAdapter = getSupportFragmentManager();
		this.dataHelper = new MerchantDataHelper();
		this.listHelper = new MerchantOrderMenuFragment();
	}

	/**
	 * Static accessors give outside code read access to views and state, and write access to the
	 * four status fields; each setter returns the value it stored.
	 */
	public static int getMerchantState(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.merchantState;
	}

	public static ImageView getAvatarImage(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.avatarImage;
	}

	public static int getVipState(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.vipState;
	}

	public static int getOrgState(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.orgState;
	}

	public static TextView getNameText(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.nameText;
	}

	public static ImageView getLevelImage(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.levelImage;
	}

	public static TextView getGoldText(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.goldText;
	}

	public static TextView getMoneyText(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.moneyText;
	}

	public static TextView getHuabiText(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.huabiText;
	}

	public static int setMerchantState(MerchantManageActivity merchantManageActivity, int state) {
		merchantManageActivity.merchantState = state;
		return state;
	}

	public static int setVipState(MerchantManageActivity merchantManageActivity, int state) {
		merchantManageActivity.vipState = state;
		return state;
	}

	public static int setGoodsNum(MerchantManageActivity merchantManageActivity, int count) {
		merchantManageActivity.goodsNum = count;
		return count;
	}

	public static int setOrgState(MerchantManageActivity merchantManageActivity, int state) {
		merchantManageActivity.orgState = state;
		return state;
	}

	public static ViewPager getPager(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.pager;
	}

	public static LinearLayout getOrgLayout(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.orgLayout;
	}

	public static LinearLayout getGoodsLayout(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.goodsLayout;
	}

	public static FragmentManager getPagerAdapter(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.pagerAdapter;
	}

	public static TextView getStateText(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.stateText;
	}

	public static TextView getOrgStatusText(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.orgStatusText;
	}

	public static MerchantDataHelper getDataHelper(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.dataHelper;
	}

	public static MerchantOrderMenuFragment getListHelper(MerchantManageActivity merchantManageActivity) {
		return merchantManageActivity.listHelper;
	}

	/**
	 * initViews must come first, because requestAdvertisements passes the handler that initViews
	 * creates.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_manage);
		initViews();
		requestAdvertisements();
	}

	private void initViews() {
		this.prefs = PreferenceStore.getInstance(this);
		this.backButton = ((LinearLayout) findViewById(R.id.merchant_manage_back));
		this.tabGroup = ((RadioGroup) findViewById(R.id.merchant_manage_pager_tab_group));
		this.pager = ((ViewPager) findViewById(R.id.merchant_manage_pager));
		this.actionButton = ((LinearLayout) findViewById(R.id.merchant_status_btn));
		this.avatarImage = ((ImageView) findViewById(R.id.avatarImage));
		this.levelImage = ((ImageView) findViewById(R.id.merchant_level));
		this.huabiText = ((TextView) findViewById(R.id.merchant_huabi));
		this.goldText = ((TextView) findViewById(R.id.merchant_gold));
		this.stateText = ((TextView) findViewById(R.id.merchant_status));
		this.orgStatusText = ((TextView) findViewById(R.id.orgStatus));
		this.rechargeButton = ((TextView) findViewById(R.id.merchant_recharge));
		this.moneyText = ((TextView) findViewById(R.id.orgBalance));
		this.nameText = ((TextView) findViewById(R.id.merchant_name));
		this.handler = new MerchantManageHandler(this);
		this.goodsLayout = ((LinearLayout) findViewById(R.id.goodsLayout));
		this.orgLayout = ((LinearLayout) findViewById(R.id.orgLayout));
		// Header values come from stored preferences with fallbacks; the floats are shown through
		// string concatenation, so 12.5 shows "12.5" and a missing value shows "0.0".
		this.nameText.setText(this.prefs.getString("mername", "名称"));
		this.stateText.setText(this.prefs.getString("merstate", "待审核"));
		this.orgStatusText.setText(this.prefs.getString("orgStatus", "待审核"));
		this.huabiText.setText(this.prefs.getFloat("merhuabi", 0.0F) + "");
		this.goldText.setText(this.prefs.getFloat("mergold", 0.0F) + "");
		this.moneyText.setText(this.prefs.getFloat("mermoney", 0.0F) + "");
		this.backButton.setOnClickListener(this);
		this.pager.setOnPageChangeListener(this);
		this.tabGroup.setOnCheckedChangeListener(this);
		this.actionButton.setOnClickListener(this);
		this.rechargeButton.setOnClickListener(this);
		// Both layouts start hidden; this class never makes them visible again and only exposes
		// them through static getters.
		this.goodsLayout.setVisibility(View.GONE);
		this.orgLayout.setVisibility(View.GONE);
		this.pager.setCurrentItem(0);
		this.pager.setScrollContainer(false);
	}

	/**
	 * Starts MerchantsStatusTask with this activity and the handler, passing no arguments to
	 * execute.
	 */
	public void requestAdvertisements() {
		new MerchantsStatusTask(this, this.handler).execute(new Void[0]);
	}

	/**
	 * Stores seven values under the keys that initViews, onResume and refreshState read;
	 * orgBaseDiscount is written here but never read in this class.
	 */
	public void saveMerchantInfo(float huabi, float mergold, float mermoney, float orgBaseDiscount, String mername, String merstate, String orgStatus) {
		this.prefs.putFloat("merhuabi", huabi);
		this.prefs.putFloat("mergold", mergold);
		this.prefs.putFloat("mermoney", mermoney);
		this.prefs.putFloat("orgBaseDiscount", orgBaseDiscount);
		this.prefs.putString("mername", mername);
		this.prefs.putString("merstate", merstate);
		this.prefs.putString("orgStatus", orgStatus);
	}

	/**
	 * Rereads only huabi, gold and merchant state when the screen returns. The balance, name and
	 * org status keep what initViews set, and a missing state now shows as empty text instead of
	 * the initViews fallback.
	 */
	protected void onResume() {
		super.onResume();
		this.huabiText.setText(this.prefs.getFloat("merhuabi", 0.0F) + "");
		this.goldText.setText(this.prefs.getFloat("mergold", 0.0F) + "");
		this.stateText.setText(this.prefs.getString("merstate", ""));
	}

	/**
	 * Packs the four integer codes into the fragment arguments; the values are copied at call
	 * time, so later state changes don't reach a fragment that is already built.
	 */
	public Fragment createFragment() {
		MerchantStatusFragment fragment = new MerchantStatusFragment();
		Bundle args = new Bundle();
		args.putInt("merStatus", this.merchantState);
		args.putInt("isvip", this.vipState);
		args.putInt("goodsNum", this.goodsNum);
		args.putInt("orgStatus", this.orgState);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Maps the stored status texts to integer codes in the order of each if chain: merchant state
	 * gets 0 to 4, org status gets 0 to 3. Text that matches none of them, including an empty
	 * value, keeps the previous code, which starts at 0 and equals the first status's code.
	 */
	public void refreshState() {
		String str1 = this.prefs.getString("merstate", "");
		String str2 = this.prefs.getString("orgStatus", "");
		if ("已删除".equals(str1)) {
			this.merchantState = 0;
		} else if ("审核通过".equals(str1)) {
			this.merchantState = 1;
		} else if ("待审核".equals(str1)) {
			this.merchantState = 2;
		} else if ("审核不通过".equals(str1)) {
			this.merchantState = 3;
		} else if ("未激活".equals(str1)) {
			this.merchantState = 4;
		}
		if ("已删除".equals(str2)) {
			this.orgState = 0;
		} else if ("审核通过".equals(str2)) {
			this.orgState = 1;
		} else if ("待审核".equals(str2)) {
			this.orgState = 2;
		} else if ("审核不通过".equals(str2)) {
			this.orgState = 3;
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.merchant_manage_back:
			finish();
			break;
		case R.id.merchant_status_btn:
			refreshState();
			// With no stored org status the button does nothing, whatever codes refreshState left
			// in place.
			if (this.prefs.getString("orgStatus", "").length() == 0) {
				break;
			}
			// Only org code 1 opens a merchant screen, chosen by the merchant code: 4 opens the
			// perfect screen, 1 and 2 the show screen, 3 the modification screen, and 0 nothing.
			// Org codes 0, 2 and 3 show a toast, and other codes do nothing. For example, org code
			// 1 with merchant code 3 opens MerchantDataModificationActivity.
			switch (this.orgState) {
			case 0:
				ToastUtil.show(this, "你的商户状态为已删除不能操作");
				break;
			case 1:
				if (this.merchantState == 4) {
					startActivity(new Intent(this, MerchantDataPerfectActivity.class));
				} else if (this.merchantState == 1) {
					startActivity(new Intent(this, MerchantDataShowActivity.class));
				} else if (this.merchantState == 2) {
					startActivity(new Intent(this, MerchantDataShowActivity.class));
				} else if (this.merchantState == 3) {
					startActivity(new Intent(this, MerchantDataModificationActivity.class));
				}
				break;
			case 2:
				ToastUtil.show(this, "你的商户状态为待审核中不能操作");
				break;
			case 3:
				ToastUtil.show(this, "你的商户资料审核不通过请修改");
				break;
			default:
				break;
			}
			break;
		case R.id.merchant_recharge:
			startActivity(new Intent(this, RechargeHuakeMoneyActivity.class));
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps the tabs in step with a swiped page: positions 0 to 2 check tab1 to tab3, and any
	 * other position leaves the tabs unchanged.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			this.tabGroup.check(R.id.tab1);
			break;
		case 1:
			this.tabGroup.check(R.id.tab2);
			break;
		case 2:
			this.tabGroup.check(R.id.tab3);
			break;
		}
	}

	/**
	 * Mirror of onPageSelected, so tapping a tab moves the pager to its page; unknown ids are
	 * ignored.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab1:
			this.pager.setCurrentItem(0);
			break;
		case R.id.tab2:
			this.pager.setCurrentItem(1);
			break;
		case R.id.tab3:
			this.pager.setCurrentItem(2);
			break;
		}
	}
}
