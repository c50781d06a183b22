/*
 * Full-screen lock screen that shows a stored lock advert as background with its unlock and
 * interval reward labels. When none is stored, it picks one of two built-in backgrounds at random.
 * The slider layout gets the LockHandler, which reaches the loaded lock, both reward flags and the
 * share method through the static accessors. onResume and onPause set LockService.lockVisible for
 * the visible period, and Home and Back key presses are consumed.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;

import net.peltavel.R;
import net.peltavel.entity.HuaKeLock;
import net.peltavel.service.LockService;
import net.peltavel.view.SliderRelativeLayout;

import unnamed.LockHandler;
import unnamed.LockStore;
import unnamed.PreferenceStore;
import unnamed.DateUtils;

@SuppressLint("HandlerLeak")
public class LockActivity extends Activity {

	private SliderRelativeLayout sliderLayout = null;

	private ImageView backgroundView;
	private TextView dateView;
	private TextView weekView;
	public static  int typeOne=1;

public static  int typeTwo=2;

	private TextView lunarView;
	private ImageView sliderIcon;
	private TextView rewardCoinsView;
	private TextView spaceRewardView;
	/**
	 * Null when LockStore returns nothing; the reward labels and slider type are only set from it
	 * when present.
	 */
	private HuaKeLock lock = null;

	public static HuaKeLock getLock(final LockActivity activity) {
		return activity.lock;
	}

	public static void share(final LockActivity activity, final HuaKeLock huaKeLock) {
		activity.shareLock(huaKeLock);
	}

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lock);
		initViews();
		// handler is declared further down, but field initialisers run before onCreate, so it is
		// never null here.
		sliderLayout.setMainHandler(handler);
		lock = new LockStore(this).loadLock();

		if(lock != null){
			ImageLoader.getInstance().displayImage(lock.getBigImage(), backgroundView);
            refreshRewards();
            // Type 2 sets the static lockType read by SliderRelativeLayout and the second slider
            // icon; every other value falls to type 1.
            if (lock.getLocktype().equals(2)) {
            	SliderRelativeLayout.lockType = 2;
                sliderIcon.setImageResource(R.drawable.slider_icon_2);
            } else {
            	SliderRelativeLayout.lockType = 1;
                sliderIcon.setImageResource(R.drawable.slider_icon_1);
            }
		}else{
			Random rand = new Random();
			// nextInt(2) returns 0 or 1, choosing between the two built-in backgrounds.
			int i = rand.nextInt(2);
			if (i == 0) {
				backgroundView.setImageResource(R.drawable.lock_background_1);
			} else {
				backgroundView.setImageResource(R.drawable.lock_background_2);
			}
			// With no lock there is nothing to reward, so both reward labels are hidden.
			rewardCoinsView.setVisibility(View.GONE);
			spaceRewardView.setVisibility(View.GONE);
		}
	}

	private Handler handler = new LockHandler(this);

	private void initViews() {
		sliderLayout = (SliderRelativeLayout) findViewById(R.id.slider_layout);
		sliderIcon = (ImageView) sliderLayout.findViewById(R.id.slider_icon);
		dateView = (TextView) findViewById(R.id.date_view);
		weekView = (TextView) findViewById(R.id.week_view);
		lunarView = (TextView) findViewById(R.id.lunar_view);
		backgroundView = (ImageView) findViewById(R.id.background_view);

		rewardCoinsView = (TextView) findViewById(R.id.unlock_reward_text);
		spaceRewardView = (TextView) findViewById(R.id.space_reward_text);
	}

	private void showDeviceInfo() {
		String chineseMonthDay = DateUtils.getChineseMonthDay();
		String chineseWeek = DateUtils.getChineseWeekday();
		// The third text view receives the hour-minute string from DateUtils.
		String lunarDate = DateUtils.getHourMinute();
		dateView.setText(chineseMonthDay);
		weekView.setText(chineseWeek);
		lunarView.setText(lunarDate);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Raised while the lock screen is in the foreground and lowered in onPause.
		LockService.lockVisible = true;
		showDeviceInfo();
	}

	private final String lockAdTimeKey = "lockADSpaceTime";
	private final String lastLockKey = "lastLockAD";
	private boolean spaceTimeReached = false;
	private boolean alreadyRewarded = false;

	public static boolean isSpaceTimeReached(final LockActivity activity) {
		return activity.spaceTimeReached;
	}

	public static boolean isAlreadyRewarded(final LockActivity activity) {
		return activity.alreadyRewarded;
	}

	/**
	 * Called only from the non-null branch in onCreate, because it reads lock.getLockid().
	 */
	private void refreshRewards() {
		long currentTimeMillis = System.currentTimeMillis();	// 当前时间
		long lockAdTime = PreferenceStore.getInstance(this).getLong(
				lockAdTimeKey, (long) 0);	// 最后一次标志时间
		long timeConsumeOnLock = currentTimeMillis - lockAdTime;
		// 1000 * 60 * 15 = 900,000 ms. Example: a mark 10 minutes old gives 600,000, below the
		// limit, so the 5-coin label is hidden. A missing key defaults to 0, so elapsed time is
		// the whole clock value and the label shows.
		long half_an_hour = 1000 * 60 * 15;		// 至少相隔15分钟
		spaceTimeReached = timeConsumeOnLock >= half_an_hour;

		if (spaceTimeReached) {
			spaceRewardView.setVisibility(View.VISIBLE);
			spaceRewardView.setText(5 + "金币");
		} else {
			spaceRewardView.setVisibility(View.GONE);
		}

		String lastAdId = PreferenceStore.getInstance(this).getString(
				lastLockKey, "");
		String currentAdId = "" + lock.getLockid();
		// The 10-coin label is hidden only when the stored lock id equals this one and 15 minutes
		// have not passed; once they pass, it shows again even for the same lock.
		alreadyRewarded = lastAdId.equals(currentAdId) && !spaceTimeReached;
		if (alreadyRewarded) {
			rewardCoinsView.setVisibility(View.GONE);
		} else {
			rewardCoinsView.setVisibility(View.VISIBLE);
			rewardCoinsView.setText(10 + "金币");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		LockService.lockVisible = false;
	}

	private void shareLock(HuaKeLock huaKeLock) {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		oks.setTitle(huaKeLock.getLocktitle());
		oks.setTitleUrl(huaKeLock.getUrl());
		oks.setText(huaKeLock.getDescription());
		oks.setUrl("http://sharesdk.cn");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.app-home.example");
		oks.show(this);
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Home and Back do not leave the lock screen through
		// this callback.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
