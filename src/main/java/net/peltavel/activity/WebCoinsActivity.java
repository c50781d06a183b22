/*
 * Shows a web page for an advert or a red packet, received as Serializable extras "advert" and
 * "bao", and lets the user claim coins for an advert. Each item loads its own URL, sets the header
 * title and shows the progress bar. Outside code hides the bar through hideProgress, and hiding
 * also reveals the reward button when an advert is present. A reward tap starts an AdvertScoreTask
 * that reports through the handler backed by WebCoinsMessageHandler. For a red packet the tap only
 * shows a toast.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.peltavel.R;
import net.peltavel.entity.HongBaolist;
import net.peltavel.entity.HuaKeAdvert;
import net.peltavel.utils.WebJsOperation;

import unnamed.WebCoinsMessageHandler;
import unnamed.WebCoinsChromeClient;
import unnamed.WebCoinsViewClient;
import unnamed.AdvertScoreTask;
import unnamed.ToastUtil;

/**
 * 加载WebView的公共类
 * 
 */
public class WebCoinsActivity extends Activity implements View.OnClickListener {

	private TextView backButton, titleView;

	private LinearLayout container;

	private ProgressBar progressBar;

	private WebView webView;

	private Button rewardButton;

	/**
	 * Given to AdvertScoreTask so the score request's result comes back to this activity through
	 * WebCoinsMessageHandler.
	 */
	private Handler handler = new Handler(new WebCoinsMessageHandler(this));
	
	/**
	 * Taken from the "advert" extra. It stays null when the intent carries no advert.
	 */
	private HuaKeAdvert advert;
	
	/**
	 * Taken from the "bao" extra. When it is non-null, reward taps show a toast instead of
	 * requesting coins.
	 */
	private HongBaolist redPacket;

	public static void showProgress(WebCoinsActivity webActivity) {
		webActivity.showProgressBar();
	}

	public static void hideProgress(WebCoinsActivity webActivity) {
		webActivity.hideProgressBar();
	}

	/**
	 * Lets code outside the class, such as the score result handling, reach the reward button.
	 */
	public static Button getRewardButton(WebCoinsActivity webActivity) {
		return webActivity.rewardButton;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_coins);

		initViews();
		loadContent();
	}

	private void loadContent() {
		Bundle bundle = getIntent().getExtras();
		// Both extras are read in turn. If both are present, the red packet's URL and name replace
		// the advert's, and the reward button is hidden.
		advert = (HuaKeAdvert) bundle.get("advert");
		if (advert != null) {
			webView.loadUrl(advert.getAdUrl());
			showProgressBar();
			titleView.setText(advert.getAdTitle());
		}
		redPacket = (HongBaolist) bundle.get("bao");
		if (redPacket != null) {
			webView.loadUrl(redPacket.getUrlOfHttp());
			showProgressBar();
			titleView.setText(redPacket.getName());
			// This hides the button for a red packet. hideProgressBar can still show it later if
			// an advert was also passed.
			rewardButton.setVisibility(View.GONE);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		container = (LinearLayout) findViewById(R.id.web_container);
		backButton = (TextView) findViewById(R.id.header_button_back);
		titleView = (TextView) findViewById(R.id.header_text_title);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		
		rewardButton = (Button) findViewById(R.id.reward);

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Unlike WebActivity, the bridge here is built without the handler.
		WebJsOperation webJsOperation = new WebJsOperation(this);
		webView.addJavascriptInterface(webJsOperation, "client");
		// Both clients receive this activity and a null second argument.
		webView.setWebViewClient(new WebCoinsViewClient(WebCoinsActivity.this,null));
		webView.setWebChromeClient(new WebCoinsChromeClient(WebCoinsActivity.this,null));

		backButton.setOnClickListener(this);
		rewardButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// While the WebView has history, back goes to the previous page; the activity closes only
		// on the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are passed on, so the WebView's own work stops and restarts with the
		// activity.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its container and emptied before destroy.
		container.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_button_back:
			finish();
			break;
		case R.id.reward:
			// A loaded red packet blocks the claim with a toast and returns before any request is
			// made.
			if (redPacket != null) {
				ToastUtil.show(this, "非电话广告，不可领取金币哦");
				return;
			}
			// Sends the advert, with the literal argument 1, to the scores endpoint in the
			// background. The outcome reaches this activity through handler.
			new AdvertScoreTask(WebCoinsActivity.this, handler,advert, 1).execute(new String[]{"http://app.example/huaKeUserScoresAction/userAdvScoresAdd.do"});
			break;
		default:
			break;
		}
	}

	private void showProgressBar() {
		// Only GONE becomes VISIBLE. A bar left INVISIBLE stays hidden.
		if (View.GONE == progressBar.getVisibility())
			progressBar.setVisibility(View.VISIBLE);
	}

	private void hideProgressBar() {
		// The reward button appears only when a visible bar is hidden and an advert is loaded, so
		// it cannot be tapped before the page reports it has loaded.
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
			if (advert != null) {
				rewardButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
