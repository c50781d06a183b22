/*
 * Runs the settings screen: sound and ringing-ad toggles, an update badge, help and about links,
 * cache size and clearing, a version check and logout. Toggle states live in PreferenceStore under
 * "soundSwitch" (default true) and "ringingAdSwitch" (default false); initViews draws them and
 * onClick flips them. Clearing the cache shows a dialog and schedules SettingTimerTask on the
 * shared Timer, which comes back to the UI thread through runTaskOnUiThread. onDestroy cancels
 * that Timer. The static getters let outside callback classes reach this activity's private views
 * and state.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CacheUtils;
import unnamed.CancelCallback;
import unnamed.ClearCacheDialog;
import unnamed.SettingTimerTask;
import unnamed.IntentUtil;
import unnamed.PreferenceStore;
import unnamed.TimerTaskCanceller;
import unnamed.UpdateChecker;
import unnamed.VersionCheckListener;
import unnamed.VersionCancelCallback;
import unnamed.VersionCheckCallback;
import unnamed.TipDialog;
import unnamed.VersionUtil;

/**
 * 设置的界面
 * 功能设置栏目：
 * 1. 检查版本更新
 * 2. 帮助中心
 * 3. 关于
 * 
 * 个人设置
 * 1. 打开/关闭下拉广告
 * 2. 开启关闭音效
 * 
 * 系统管理
 * 1. 更新登录状态
 * 2. 清除缓存
 * 3. 退出登录
 *
 */
public class SettingActivity extends Activity implements View.OnClickListener {
    
	private LinearLayout backLayout;
	private Button logoutButton;
	private View updateItem, versionItem, clearCacheItem;
	private View helpItem, ringingItem, soundItem, aboutItem;
	private ImageView soundSwitchIcon, ringingSwitchIcon;
	private ImageView updateBadge;
	private TextView cacheSizeText;
    /**
     * One Timer per activity; once onDestroy cancels it, Timer rejects any further schedule call
     * with IllegalStateException.
     */
    private Timer timer = new Timer();
	/**
	 * Passed to UpdateChecker.check on each version tap; checkListener below is set on the same
	 * checker through setListener.
	 */
	private VersionCheckListener updateListener = new VersionCheckCallback(this);
	private PreferenceStore preferences;
	/**
	 * Holds the stored value read during a toggle tap.
	 */
	private boolean switchState;
	private TipDialog versionDialog;
	private UpdateChecker updateChecker;
	private CancelCallback checkListener = new VersionCancelCallback(this);
	private ClearCacheDialog clearCacheDialog;

	// 供外部的回调类访问
	public static ClearCacheDialog getClearCacheDialog(SettingActivity activity) {
		return activity.clearCacheDialog;
	}

	public static PreferenceStore getPreferences(SettingActivity activity) {
		return activity.preferences;
	}

	public static ImageView getUpdateBadge(SettingActivity activity) {
		return activity.updateBadge;
	}

	public static UpdateChecker getUpdateChecker(SettingActivity activity) {
		return activity.updateChecker;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
        logoutButton = (Button)findViewById(R.id.logout);
        soundSwitchIcon = (ImageView)findViewById(R.id.sound_switch);
        ringingSwitchIcon = (ImageView)findViewById(R.id.ringing_switch);
		updateBadge = (ImageView)findViewById(R.id.update_badge);
		cacheSizeText = (TextView)findViewById(R.id.cache_size);
		updateCacheSize(cacheSizeText);
        updateItem = findViewById(R.id.list_item_update);
		versionItem = findViewById(R.id.list_item_version);
        clearCacheItem = findViewById(R.id.list_item_cache);
        helpItem = findViewById(R.id.list_item_help);
        ringingItem = findViewById(R.id.list_item_ring);
        soundItem = findViewById(R.id.list_item_sound);
        aboutItem = findViewById(R.id.list_item_about);
        
        aboutItem.setOnClickListener(this);
		backLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        versionItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        ringingItem.setOnClickListener(this);
        soundItem.setOnClickListener(this);
        soundSwitchIcon.setOnClickListener(this);
        ringingSwitchIcon.setOnClickListener(this);
	    // These defaults must match the ones in onClick, so the first tap flips exactly the state
	    // that was drawn.
	    preferences = PreferenceStore.getInstance(this);
        boolean soundSwitch = preferences.getBoolean("soundSwitch", true);
        setSwitchIcon(soundSwitchIcon, soundSwitch);
        boolean ringingSwitch = preferences.getBoolean("ringingAdSwitch", false);
        setSwitchIcon(ringingSwitchIcon, ringingSwitch);
		// The update badge shows only when NOTICE_CHECK_VERSION is stored as true.
		boolean notice = preferences.getBoolean("NOTICE_CHECK_VERSION", false);
		if(notice)
			updateBadge.setVisibility(View.VISIBLE);
		else
			updateBadge.setVisibility(View.GONE);

	}


	/**
	 * A true state shows the switch_on drawable and false shows switch_off.
	 */
	private void setSwitchIcon(ImageView imageView, boolean state){
		if(state) imageView.setImageResource(R.drawable.switch_on);
		else imageView.setImageResource(R.drawable.switch_off);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		//返回
		case R.id.back_layout:
			finish();
			break;
		//切换取消登录状态
        case R.id.logout:
            // Logout clears the "login" flag and starts LoginActivity with CLEAR_TOP and NEW_TASK.
            // It then finishes both this screen and MainActivity.current.
            Intent intent = new Intent();
            intent.setClass(SettingActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
	        PreferenceStore.getInstance(this).putBoolean("login", false);
            startActivity(intent);
            finish();
            //关闭MainActivity
	        MainActivity.current.finish();
            break;
        case R.id.list_item_update:
            Intent updateIntent = new Intent("net.peltavel.register");
            updateIntent.putExtra("action_type", "action_update");
            startActivity(updateIntent);
            break;
        case R.id.list_item_help:
            IntentUtil.openWebView(this, "帮助中心", "http://www.shopapp.example/huaKeVersionAction/getSystemHelp.do", 2);
            break;
        case R.id.list_item_about:
            startActivity(new Intent(this, AboutHuakeActivity.class));
            break;
        case R.id.list_item_ring:
		case R.id.ringing_switch:
			// Both the row and the switch icon land here. Icon and stored value flip together, so
			// a tap on a stored true draws switch_off and stores false.
			switchState = preferences.getBoolean("ringingAdSwitch", false);
			setSwitchIcon(ringingSwitchIcon, !switchState);
			preferences.putBoolean("ringingAdSwitch", !switchState);
			break;
        case R.id.list_item_sound:
		case R.id.sound_switch:
			switchState = preferences.getBoolean("soundSwitch", true);
			setSwitchIcon(soundSwitchIcon, !switchState);
			preferences.putBoolean("soundSwitch", !switchState);
			break;
		case R.id.list_item_cache:
			// Empties the image-loader cache folder on external storage with
			// CacheUtils.clearFolder, recomputes the size label, then shows the confirmation
			// dialog.
			String path = Environment.getExternalStorageDirectory().getPath() + "/imageloader/Cache";
			File file = new File(path);
			double fileSize = CacheUtils.getFolderSize(file);
			double newSize = fileSize / 1048576;
			CacheUtils.clearFolder(file);
			updateCacheSize(cacheSizeText);
			clearCache();
			break;
		case R.id.list_item_version:
			// Shows the installed versionCode in a TipDialog at once, then builds a new
			// UpdateChecker on each tap, wired to the two callback fields.
			versionDialog = new TipDialog(this);
			versionDialog.show();
			int versionCode = VersionUtil.getVersionCode(this);
			versionDialog.setTitle("最新版本");
			versionDialog.setMessage("版本号 " + versionCode);
			versionDialog.setMode(1);
			updateChecker = new UpdateChecker(this);
			updateChecker.setListener(checkListener);
			updateChecker.check(updateListener);
			break;
		}
	}

	/**
	 * Sizes the cache in megabytes by dividing bytes by 1048576 (1024 × 1024). Only an exact zero
	 * shows the no-cache text. 3670016 bytes shows "3.50M", and 1000 bytes gives 0.00095, which
	 * still shows "0.00M".
	 */
	private void updateCacheSize(TextView textView) {
		String path = Environment.getExternalStorageDirectory().getPath() + "/imageloader/Cache";
		File file = new File(path);
		double fileSize = CacheUtils.getFolderSize(file);
		double newSize = fileSize / 1048576;
		if(newSize == 0)
			textView.setText("暂无缓存数据");
		else{
			DecimalFormat df = new DecimalFormat("#0.00");
			String size = df.format(newSize);
			textView.setText(size+"M");
		}
	}


	private void clearCache() {
        clearCacheDialog = new ClearCacheDialog(this, "清除成功");
        clearCacheDialog.show();
        // The dialog stays up for 1000 ms; SettingTimerTask runs on the timer thread and then on the
        // UI thread via runTaskOnUiThread.
        timer.schedule(new SettingTimerTask(this), 1000);		
	}

	/**
	 * Wraps the task in a TimerTaskCanceller and posts it to the UI thread, since the Timer thread
	 * must not touch views.
	 */
	public void runTaskOnUiThread(TimerTask timerTask){
		runOnUiThread(new TimerTaskCanceller(SettingActivity.this, timerTask));
	}

}
