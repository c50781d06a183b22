/*
 * Base activity for the app's screens: onCreate sets up three shared sound pools, onDestroy stops
 * push work, and saveUpdateTime refreshes the adverts and lucky lock data before storing the
 * update times. Network calls go through addRequest, which gives every Volley request the same
 * retry policy and tag before queuing it with RequestManager.
 */
package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.baidu.android.pushservice.PushManager;

import java.util.HashMap;
import java.util.Map;

import net.peltavel.R;
import net.peltavel.entity.HuakAds;

public class AppBaseActivity extends BaseActivity {
	
	/**
	 * The three pools are static, so they are built once per process and shared by every subclass;
	 * onCreate fills each one only while it is still null.
	 */
	public static SoundPool soundFirst;
	public static SoundPool soundSecond;
	public static SoundPool soundThird;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each pool plays one stream at a time on the system stream. The pools are static and made
		// once, so a sound still playing when the next activity starts is not cut off.
		if (soundFirst == null) {
			soundFirst = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			soundFirst.load(this, R.raw.coins_drop, 1);
		}
		
		if (soundSecond == null) {
			soundSecond = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			soundSecond.load(this, R.raw.sound_wxshake, 1);
		}
		
		if (soundThird == null) {
			soundThird = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			soundThird.load(this, R.raw.sound_end, 1);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PushManager.stopWork(this);
	}
	
	/**
	 * The advert request is queued and not awaited, so both times below are stored before any
	 * reply arrives.
	 */
	public void saveUpdateTime(long updateTime) {
		requestAdvertisements();
		new LuckyLockFetchTask(this, null).execute();
		PreferenceStore.getInstance(this).putLong("updateTime", updateTime);
		// Zero clears any banner time stored earlier.
		PreferenceStore.getInstance(this).putLong("bannerUpdateTime", 0L);
	}
	
	private void requestAdvertisements() {
		Map<String, String> params = new HashMap<String, String>();
		// Falls back to user "0" and the default city name when nothing is stored.
		params.put("userId", String.valueOf(PreferenceStore.getInstance(this).getString("userId", "0")));
		params.put("cityName", PreferenceStore.getInstance(this).getString("city", "北京市"));
		// A fresh token is made for each request.
		params.put("desString", TokenUtil.generateToken());
		
		GsonRequest<HuakAds> request = new GsonRequest<HuakAds>("http://www.cardshop.example/advertisingAction/getAllAdvertising.do", HuakAds.class, null, params, new AdsResponseListener(this), new AdsErrorListener(this));
		addRequest(request);
	}
	
	public void addRequest(GsonRequest request) {
		// Volley adds timeout times multiplier after a failed try, so with 5000 ms, one retry and
		// multiplier 1.0 the first try gets 5000 ms and the single retry 10000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
		// Every request shares one tag, so all of them can be cancelled together through the queue
		// by that tag.
		request.setTag((Object) "BaseActivity");
		RequestManager.getInstance(this).add(request);
	}
	
}
