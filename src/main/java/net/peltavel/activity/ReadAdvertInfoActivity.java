/*
 * One advert of LookAdvertActivity's list (extra "position"): title, picture, content and phone,
 * which dials. An advert not yet rewarded (count 0, shown as "+10金币" in the list) offers its coins
 * through AdvertScoreTask; message 1 marks it done and shows the coins screen, 2 lets the user try
 * again.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvertising;

import unnamed.AdvertScoreTask;
import unnamed.IntentUtil;

public class ReadAdvertInfoActivity extends Activity implements View.OnClickListener, Handler.Callback {
	/**
	 * The advert at index "position" of LookAdvertActivity.instance's list. handleMessage sets its
	 * count to 1 after a successful reward, and onCreate reads that count to decide whether the
	 * reward button shows.
	 */
	private HuaKeAdvertising advert;
	private Button rewardButton;
	/**
	 * Created with no Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_advert_info);
		// A missing extra falls back to index 0. This line needs LookAdvertActivity.instance to be
		// set and the index to lie inside its list, or it throws.
		advert = LookAdvertActivity.instance.getAdverts().get(getIntent().getIntExtra("position", 0));
		((TextView) findViewById(R.id.tv_read_advert_title)).setText(advert.getAdTitle());
		((TextView) findViewById(R.id.tv_read_advert_content)).setText(advert.getAdContent());
		TextView phoneView = (TextView) findViewById(R.id.tv_read_advert_phone);
		phoneView.setText(advert.getAdTelphone());
		phoneView.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(advert.getAdStartimgurl(), (ImageView) findViewById(R.id.iv_read_advert_image));
		rewardButton = (Button) findViewById(R.id.btn_read_advert_reward);
		rewardButton.setVisibility(advert.getCountDone() == 0 ? View.VISIBLE : View.GONE);
		rewardButton.setOnClickListener(this);
		findViewById(R.id.ll_read_advert_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_read_advert_back:
			finish();
			break;
		case R.id.tv_read_advert_phone:
			IntentUtil.dial(this, advert.getAdTelphone());
			break;
		case R.id.btn_read_advert_reward:
			// Disabled before the request starts so that repeated taps cannot send it twice.
			// Message 2 enables it again and message 1 hides it.
			rewardButton.setEnabled(false);
			new AdvertScoreTask(this, handler, advert).execute("http://www.shop-api.example/userScoresAction/userAdvScoresAdd.do");
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			advert.setCountDone(1);
			rewardButton.setVisibility(View.GONE);
			startActivity(new Intent(this, CoinsActivity.class));
		} else if (msg.what == 2) {
			rewardButton.setEnabled(true);
		}
		// Every message is reported as handled, including codes other than 1 and 2, and those
		// other codes change nothing.
		return true;
	}
}
