/*
 * Shows a merchant's comments in a list with a load-more footer. It starts a
 * BusinessReviewAppendTask when the screen opens and another each time the footer reports a
 * load-more request. Every task gets the same handler, the current page and the merchant id read
 * from preferences, so results come back through that handler.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import net.peltavel.R;

import unnamed.CommentPageAdapter;
import unnamed.MerchantComment2Handler;
import unnamed.BusinessReviewAppendTask;
import unnamed.PreferenceStore;
import unnamed.LoadMoreFooter;
import unnamed.OnLoadMoreListener;

public class MerchantComment2Activity extends Activity implements
		OnClickListener, OnLoadMoreListener {

	private LinearLayout backLayout;
	private ListView listView;
	private ProgressBar progressBar;
	private int page = 1;
	private LoadMoreFooter footerView;
	/**
	 * Built in a field initializer, which runs on the thread creating the activity, so the handler
	 * is tied to the main looper. Messages are dispatched to the MerchantComment2Handler callback that
	 * holds this activity.
	 */
	private Handler handler = new Handler(new MerchantComment2Handler(this));
	private CommentPageAdapter adapter;
	private String merchantId;
	private PreferenceStore prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_comment_2);
		initViews();
	}

	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.layout_back);
		listView = (ListView) findViewById(R.id.lv_merchant_comment2);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		footerView = new LoadMoreFooter(this);
		// The footer is attached to the list and then told to report back here, so onLoadMore is
		// called through it.
		listView.addFooterView(footerView);
		footerView.setOnLoadMoreListener(this);
		backLayout.setOnClickListener(this);
		prefs = PreferenceStore.getInstance(this);
		// "0" is used when no "merchantsId" preference is stored, so the task always receives a
		// non-null id.
		merchantId = prefs.getString("merchantsId", "0");
		new BusinessReviewAppendTask(this, handler, page, merchantId).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		new BusinessReviewAppendTask(this, handler, page, merchantId).execute();
	}

	public static int getPageIndex(MerchantComment2Activity activity) {
		return activity.page;
	}

	public static int setPageIndex(MerchantComment2Activity activity, int page) {
		return activity.page = page;
	}

	public static ProgressBar getLoadingView(MerchantComment2Activity activity) {
		return activity.progressBar;
	}

	public static ListView getListView(MerchantComment2Activity activity) {
		return activity.listView;
	}

	public static LoadMoreFooter getFooterView(MerchantComment2Activity activity) {
		return activity.footerView;
	}

	public static CommentPageAdapter getAdapter(MerchantComment2Activity activity) {
		return activity.adapter;
	}

	public static CommentPageAdapter setAdapter(MerchantComment2Activity activity, CommentPageAdapter adapter) {
		return activity.adapter = adapter;
	}
}
