/*
 * Shows the signed-in user's profile and a menu of personal pages. Profile text comes from
 * PreferenceStore. The gold line is written once in onViewCreated, and refreshUserInfo writes it
 * again on every onResume together with nickname, phone, level, experience bar and avatar. The
 * menu list is filled by initMenuItems, and its taps go to PersonCenterItemClickListener, which
 * routes by row position. PersonCenterHandler gets results for this fragment through the public
 * handler field and uses hostActivity and loadingDialog.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.AboutHuakeActivity;
import net.peltavel.activity.CashopActivity;
import net.peltavel.activity.CollectActivity;
import net.peltavel.activity.ContactActivity;
import net.peltavel.activity.CreateAdvertActivity;
import net.peltavel.activity.EditUserinfoActivity;
import net.peltavel.activity.FeedBackActivity;
import net.peltavel.activity.MyGoldsActivityNew;
import net.peltavel.activity.MyOrdersActivity;
import net.peltavel.activity.RankingListActivity;
import net.peltavel.activity.RechargeActivity;
import net.peltavel.activity.SettingActivity;
import net.peltavel.entity.MenuItem;
import net.peltavel.entity.PersonCenterItem;
import net.peltavel.view.ExpProgress;
import net.peltavel.view.PullSeparateListView;
import net.peltavel.view.RoundImageView;

@SuppressLint("HandlerLeak")
public class PersonCenterFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/** 整个profile区域 */
	private View profileView;
	/** 用户昵称 */
	private TextView nicknameText;
	/** 手机号码 */
	private TextView phoneText;
	/** 等级 */
	private TextView levelText;
	/** 设置细节项 */
	private ImageView settingButton;

	/** 金币 */
	private TextView scoreText;
	/** 当前等级经验条 */
	private ExpProgress expProgress;
	/** 头像 */
	private RoundImageView avatarView;
	/**
	 * Cached in onCreate and used as the Context for intents, preferences and the handler's
	 * activity starts.
	 */
	Activity hostActivity;

	/** 功能列表 */
	private List<PersonCenterItem> menuItems;
	/** 列表 */
	private PullSeparateListView menuList;
	/** 列表适配器 */
	private PersonCenterAdapter menuAdapter;

	/**
	 * Starts as null; PersonCenterHandler cancels it after each what 1 message.
	 */
	LoadingDialog loadingDialog = null;


	private PreferenceStore prefs;

	public Handler handler = new PersonCenterHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();
		prefs = PreferenceStore.getInstance(hostActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_userinfo, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		profileView = view.findViewById(R.id.rl_top_orders_1);
		nicknameText = (TextView) view.findViewById(R.id.tv_reject);
		avatarView = (RoundImageView) view.findViewById(R.id.riv_user_photo);
		avatarView.setOnClickListener(this);
		phoneText = (TextView) view.findViewById(R.id.user_phone_small);
		levelText = (TextView) view.findViewById(R.id.user_level);
		expProgress = (ExpProgress) view.findViewById(R.id.exp_progress);
		scoreText = (TextView) view.findViewById(R.id.tv_fans);
		// Whatever formatScore returns must parse as a number. It is shown as a double, so 120
		// displays as 120.0.
		scoreText.setText(StringUtils.formatScore(PreferenceStore.getInstance(
				getActivity()).getString("userScores", "")));
		double d = Double.parseDouble(scoreText.getText().toString());
		scoreText.setText("你已拥有" + d + "金币,可以去兑换商品哦！");
		menuList = (PullSeparateListView) view.findViewById(R.id.edc_tEducation);
		menuList.setSeparateAll(true);
		// This listener is replaced below by PersonCenterItemClickListener, because a list keeps
		// only one item-click listener.
		menuList.setOnItemClickListener(this);
		profileView.setOnClickListener(this);
		settingButton = (ImageView) view.findViewById(R.id.iv_modfiy);
		settingButton.setOnClickListener(this);
		initMenuItems();
		menuAdapter = new PersonCenterAdapter(hostActivity,
				R.layout.personcenter_adapter, menuItems);
		menuList.setAdapter(menuAdapter);
		// Row taps are routed by position, so the order set in initMenuItems must match this
		// listener's cases.
		menuList.setOnItemClickListener(new PersonCenterItemClickListener(this));
	}

	/**
	 * 初始化各项信息
	 */
	private void initMenuItems() {
		// Four rows, in the order 0 to 3 that PersonCenterItemClickListener expects: orders,
		// earnings, shipping addresses and feedback.
		menuItems = new ArrayList<>();
		PersonCenterItem o = new PersonCenterItem("我的订单",
				R.drawable.person_orders);
		PersonCenterItem g = new PersonCenterItem("我的收益",
				R.drawable.person_golds);
		PersonCenterItem s = new PersonCenterItem("收货地址管理",
				R.drawable.ic_personcenter_address);
		PersonCenterItem o_ = new PersonCenterItem("意见反馈",
				R.drawable.ic_personcenter_feedback);
		menuItems.add(o);
		menuItems.add(g);
		menuItems.add(s);
		menuItems.add(o_);
	}

	void openActivity(Class<?> tClass) {
		// Opens the given activity class with an explicit intent from the current activity.
		startActivity(new Intent(getActivity(), tClass));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so edits made in other screens, such as EditUserinfoActivity, show
		// on return.
		refreshUserInfo();
		Log.e("center", "center");
	}

	private void refreshUserInfo() {
		String nickname = getPref("userNickname");
		String phone = getPref("userTelephone");
		String pictureurl = PreferenceStore.getInstance(hostActivity).getString(
				"userPictureurl", "");
		// An empty nickname falls back to the default_nickname string resource.
		nickname = TextUtils.isEmpty(nickname) ? getResources().getString(
				R.string.default_nickname) : nickname;
		String golds = getPref("userScores");

		scoreText.setText(golds);
		// The stored score must parse as a number; for example, "120" is shown as 120.0.
		double l = Double.parseDouble(scoreText.getText().toString());
		scoreText.setText("你已拥有" + l + "金币,可以去兑换商品哦！");
		nicknameText.setText(nickname);
		phoneText.setText(phone);
		// userRank and userExperience must hold whole numbers. Integer.parseInt throws
		// NumberFormatException on anything else, including the empty default.
		int level = Integer.parseInt(getPref("userRank"));
		int exper = Integer.parseInt(getPref("userExperience"));

		levelText.setText("等级：" + level);
		// The bar gets the user's experience and the amount that RankUtils gives for the current
		// level.
		expProgress.setExperience(exper, RankUtils.getLevelExperience(level));

		// Avatar source, in order: a drawable stored for this phone, then the picture URL through
		// ImageLoader, else the default icon.
		Drawable d = PreferenceStore.getInstance(hostActivity).getAvatarDrawable(phone);
		if (d != null) {
			avatarView.setImageDrawable(d);
		} else if (!TextUtils.isEmpty(pictureurl)) {
			ImageLoader.getInstance().displayImage(pictureurl, avatarView);
		} else {
			avatarView.setImageResource(R.drawable.person_photo_default_icon);
		}
	}

	private String getPref(String key) {
		// Missing keys read as an empty string and values are trimmed, so a nickname made only of
		// spaces also gets the default.
		return PreferenceStore.getInstance(hostActivity).getString(key, "").trim();
	}

	@Override
	public void onClick(View view) {
		// Both the photo wrapper and the photo itself open the user-info editor; any other id is
		// ignored.
		switch (view.getId()) {
		case R.id.iv_modfiy:
			openActivity(SettingActivity.class);
			break;
		case R.id.user_photo_layout:
		case R.id.riv_user_photo:
			startActivity(new Intent(hostActivity, EditUserinfoActivity.class));
			break;
		}
	}

	public void openCashShop(String type) {
		Intent intent = new Intent();
		/* 通过Bundle传递商品类型 */
		Bundle campus_id = new Bundle();
		// The type is stored as a string under goodsType.
		campus_id.putString("goodsType", "" + type);
		intent.putExtras(campus_id);
		intent.setClass(hostActivity, CashopActivity.class);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Routes by the item's MenuItem id rather than by position; ids 4 and 5 open the cash shop
		// with goods types "4" and "3".
		MenuItem item = (MenuItem) adapterView.getItemAtPosition(i);
		switch (item.getId()) {
		case 1:
			startActivity(new Intent(hostActivity, MyOrdersActivity.class));
			break;
		case 2:
			startActivity(new Intent(hostActivity, CollectActivity.class));
			break;
		case 3:
			startActivity(new Intent(hostActivity, MyGoldsActivityNew.class));
			break;
		case 4:
			openCashShop("4");
			break;
		case 5:
			openCashShop("3");
			break;
		case 6:
			// Clears the stored notice flag and the row's news mark, then redraws, so the mark is
			// gone when the user returns.
			PreferenceStore.getInstance(hostActivity).putBoolean("SETUP_NOTICE", false);
			item.setHasNews(false);
			menuAdapter.notifyDataSetChanged();
			startActivity(new Intent(hostActivity, SettingActivity.class));
			break;
		case 7:
			startActivity(new Intent(hostActivity, AboutHuakeActivity.class));
			break;
		case 8:
			startActivity(new Intent(hostActivity, FeedBackActivity.class));
			break;
		case 9:
			// Fetches a value in the background and reports to handler; PersonCenterHandler's what
			// 2 case expects a time String in msg.obj.
			new UrlFetchTask(getActivity(), handler)
					.execute(new String[] { "http://lottery.example/lotteryTicketsAction/getSystemTime.do" });
			break;
		case 10:
			startActivity(new Intent(hostActivity, ContactActivity.class));
			break;
		case 11:
			startActivity(new Intent(hostActivity, RankingListActivity.class));
			break;
		case 12:
			startActivity(new Intent(hostActivity, RechargeActivity.class));
			break;
		case 13:
			startActivity(new Intent(hostActivity, CreateAdvertActivity.class));
			break;
		}
	}

}
