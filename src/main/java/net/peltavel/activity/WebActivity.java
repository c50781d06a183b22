/*
 * Generic screen that shows one web page in a WebView, taking the address from the "url" extra and
 * the header text from the optional "title" extra. The WebView runs JavaScript and exposes a
 * WebJsOperation bridge, built with this activity and a Handler backed by WebMessageHandler.
 * Custom web and chrome clients are also attached. The static showProgress and hideProgress let
 * code outside the class toggle the progress bar. Back steps through the page history before it
 * closes the screen.
 */
package net.peltavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.peltavel.R;
import net.peltavel.utils.WebJsOperation;

import unnamed.WebMessageHandler;
import unnamed.WebViewChromeClient;
import unnamed.WebViewClientImpl;

/**
 * 加载WebView的公共类
 *
 */
public class WebActivity extends Activity implements View.OnClickListener {

	private TextView backButton, titleView;

	private LinearLayout container;

	private WebView webView;

	private ProgressBar progressBar;

	/**
	 * Messages are handled by WebMessageHandler. The handler is given to the JavaScript bridge, so
	 * page calls can come back to this activity.
	 */
	private Handler handler = new Handler(new WebMessageHandler(this));
	public static void showProgress(WebActivity webActivity) {
		webActivity.showProgressBar();
	}

	public static void hideProgress(WebActivity webActivity) {
		webActivity.hideProgressBar();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		initViews();

		loadPage();
	}

	/**
	 * With no extras, or no "url" key, nothing is loaded and the header and progress bar stay as
	 * the layout defines them.
	 */
	private void loadPage() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("url")) {
				webView.loadUrl(bundle.getString("url"));
				// The bar is shown when loading starts. This class hides it only through the
				// static hideProgress.
				showProgressBar();
				String title = bundle.getString("title");
				// A null or empty title gives setText(null), which leaves the header blank.
				titleView
						.setText(TextUtils.isEmpty(title) ? null : bundle
								.getString("title"));
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		container = (LinearLayout) findViewById(R.id.web_container);
		backButton = (TextView) findViewById(R.id.header_button_back);
		titleView = (TextView) findViewById(R.id.header_text_title);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		WebJsOperation webJsOperation = new WebJsOperation(this, handler);
		// Page scripts reach the bridge under the name "client".
		webView.addJavascriptInterface(webJsOperation, "client");
		// Both clients receive this activity and a null second argument.
		webView.setWebViewClient(new WebViewClientImpl(WebActivity.this,null));
		webView.setWebChromeClient(new WebViewChromeClient(WebActivity.this,null));

		backButton.setOnClickListener(this);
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
		if (progressBar.getVisibility() == View.VISIBLE)
			progressBar.setVisibility(View.GONE);
	}
}
