/*
 * Shows advert popups around phone calls. onCallStateChanged loads the adverts from AdvertCache
 * when none are held, shows a start popup on ringing or on an outgoing off-hook, and shows an end
 * popup with a countdown when a call returns to idle. The advert chosen for the start popup is
 * kept in the static currentAdvert, which the end popup's click listeners read to dial or open it.
 * Those listeners finish through dismissAndNotify, which clears currentAdvert, removes the popup
 * and, no more than once every five minutes, posts a notification when AdvertCache reports undrawn
 * entries.
 */
package unnamed;

import net.peltavel.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.peltavel.activity.GetMoneyActivity;
import net.peltavel.activity.MainActivity;
import net.peltavel.entity.HuaKeAdvert;

public class CallStateAdListener extends PhoneStateListener {

	private AdvertCache advertCache;
	/**
	 * Set by showStartAd, read by the end popup and its listeners, and cleared by
	 * dismissAndNotify; static, so it is shared by every instance.
	 */
	static HuaKeAdvert currentAdvert;
	/**
	 * Static, and reloaded from AdvertCache only while it is null or empty.
	 */
	private static List<HuaKeAdvert> adverts;
	/**
	 * Starts at 0, which is CALL_STATE_IDLE, so an idle event before any call shows no end popup.
	 */
	private int lastState;
	FloatWindowManager windowManager;
	Context context;

	private static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Round-robin position in adverts; static, so the rotation continues across instances.
	 */
	private static int adIndex = 0;

	public CallStateAdListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCallStateChanged(int state, String number) {
		advertCache = new AdvertCache(context);
		if (adverts == null || adverts.size() == 0) {
			adverts = advertCache.loadAdverts();
		}

		switch (state) {

		case TelephonyManager.CALL_STATE_IDLE:// 0 电话处于空闲状态
			// Only a change from ringing (1) or off-hook (2) to idle counts as a finished call, so
			// repeated idle events show nothing.
			if (lastState == 1 || lastState == 2) {
				showEndAd();
			}
			break;

		case TelephonyManager.CALL_STATE_RINGING: // 1--来电响铃
			showStartAd(context, 2);
			break;

		case TelephonyManager.CALL_STATE_OFFHOOK: // 2--- 无论是来电却是去电，拿起电话通话时是这个状态---接听
			// After ringing, the ringing case has already shown the start popup, so here only a
			// call that did not ring (outgoing) shows it, with type 1 instead of 2.
			if (lastState != 1)
				showStartAd(context, 1);
			break;
		}

		// Stored after the switch so that the cases above compare against the previous state.
		lastState = state;
		super.onCallStateChanged(state, number);
	}

	// 显示开始广告
	private void showStartAd(Context context, int type) {
		// With no adverts loaded, currentAdvert keeps its earlier value, which may be null.
		if (adverts != null && adverts.size() > 0) {
			// Wraps at the end: with 3 adverts, successive calls pick index 0, 1, 2, then 3 resets
			// to 0.
			if (adIndex >= adverts.size()) adIndex = 0;
			currentAdvert = adverts.get(adIndex);
			adIndex++;
			System.out.println(adIndex + " -----------> " + adverts.size());
		}

		windowManager = FloatWindowManager.getInstance(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_call_ringing, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.call_start_image);
		
		if (currentAdvert != null) {
			// recordLoad follows displayImage, so if displaying throws, the default image is used
			// and no load is recorded.
			try {
				
				imageLoader.displayImage(currentAdvert.getAdStartimgurl(), imageView);
				
				// 统计广告加载量
				advertCache.recordLoad(currentAdvert, type);
			} catch(Exception e) {
				imageView.setImageResource(R.drawable.call_ad_start_default);
			}
		} else {
			imageView.setImageResource(R.drawable.call_ad_start_default);
		}
		
		// The advert is chosen and the view built either way, but the popup shows for 8 seconds
		// only when the ringingAdSwitch preference is true (false by default).
		if (PreferenceStore.getInstance(context).getBoolean("ringingAdSwitch", false)) {
			windowManager.show(view, 8 * 1000);
		}

		// 主动关闭弹窗
		imageView.setOnClickListener(new PopupDismissListener(this, view));
		
	}

	// 显示结束广告
	private void showEndAd() {
		windowManager = FloatWindowManager.getInstance(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_call_idle, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.call_end_image);
		TextView countdownText = (TextView) view.findViewById(R.id.tvCountDown);
		TextView phone = (TextView) view.findViewById(R.id.phone);
		TextView url = (TextView) view.findViewById(R.id.url);
		
		if (currentAdvert != null) {
			try {
				imageLoader.displayImage(currentAdvert.getAdEndimgurl(), imageView);
			} catch(Exception e) {
				imageView.setImageResource(R.drawable.call_ad_end_default);
			}
		} else {
			imageView.setImageResource(R.drawable.call_ad_end_default);
		}
		
		// The end popup has no preference check and always shows with an 8-second countdown.
		windowManager.showCountdown(view, countdownText, 8);

		imageView.setOnClickListener(new PendingRewardsClickListener(this, view));
		
		// 拨打广告电话
		phone.setOnClickListener(new CallAdPhoneListener(this, view));
		
		// 查看广告详情
		url.setOnClickListener(new CallAdUrlClickListener(this, view));
		
	}
	
	/**
	 * Shared exit path for the end popup's listeners; it relies on windowManager being set by an
	 * earlier show call, and any exception is caught and printed.
	 */
	void dismissAndNotify(Context context, View view){
		// 广告浮窗关闭
		currentAdvert = null;
		try {
			windowManager.remove(view);
			List nodrawList = new AdvertCache(context).getUndrawn();
			// 判断是否需要打开通知栏
			
			long timeDel = System.currentTimeMillis() - PreferenceStore.getInstance(context).getLong("noticeTime", 0L);
			if (MainActivity.current != null) {
			}
			
			// 300000 ms is five minutes: with 3 undrawn entries and 6 minutes since the last
			// notice, 您有3条领取金币信息！ is posted and noticeTime is reset.
			if (nodrawList.size() > 0 && timeDel > 300000L) {
				showNotification(context,"您有"+nodrawList.size()+"条领取金币信息！");
				PreferenceStore.getInstance(context).putLong("noticeTime", System.currentTimeMillis());
				// When MainActivity is live, its pager moves to the page at index 1.
				if (MainActivity.current != null) {
					MainActivity.current.pager.setCurrentItem(1);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showNotification(Context context,String mt){
		Intent intent = new Intent();
   		intent.setClass(context, GetMoneyActivity.class);
   		intent.setAction(Intent.ACTION_MAIN);
   		intent.addCategory("android.intent.category.LAUNCHER");
   		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
   		// Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent each time and
   		// updates it.
   		PendingIntent resultIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
		
   		NotificationArgs notificationArgs = new NotificationArgs(context);
   		notificationArgs.setTicker(mt);
   		notificationArgs.setAutoCancel(true);
   		notificationArgs.setContentIntent(resultIntent);
   		notificationArgs.setDefaults(Notification.DEFAULT_ALL);
   		notificationArgs.setContentTitle("通知");
   		notificationArgs.setContentText(mt);
   		notificationArgs.setSmallIcon(R.drawable.ic_notify);
   
   		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
   		// Fixed id 1, so each notice replaces the previous one instead of stacking.
   		notificationManager.notify(1, notificationArgs.build());
	}
	
}
