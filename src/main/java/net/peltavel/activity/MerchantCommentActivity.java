/*
 * Lists reviews for the organisation whose "orgId" came in the launching intent. It uses an
 * XListView with pull-to-load-more on and pull-to-refresh off. Each load starts a
 * BusinessReviewFetchTask that reports to a CommentResultHandler, and stopLoading posts a
 * CommentRefreshTask on that handler one second later. The comment button copies the merchant's
 * image, name, phone, address and orgId from the launching intent into a new intent for
 * CommentMerchantActivity.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.huake.xlistview.XListView;

import java.util.List;

import net.peltavel.R;
import net.peltavel.entity.HuaKeBusinessReview;

import unnamed.HongBaoCallback;
import unnamed.CommentRefreshTask;
import unnamed.CommentResultHandler;
import unnamed.MerchantCommentAdapter;
import unnamed.BusinessReviewFetchTask;

public class MerchantCommentActivity extends Activity implements HongBaoCallback,OnClickListener {
	private XListView listView;
	private ImageButton commentButton;
	private LinearLayout backLayout;
	private int page = 1;
	private List<HuaKeBusinessReview> reviews;
	private MerchantCommentAdapter adapter;
	private Handler handler;
	/**
	 * Set by ReviewAddTask after a review sent from this list; onResume then loads the list again.
	 */
	public static boolean loading = false;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_comment);
		initViews();
		initData();
	}

	public void initViews() {
		listView = (XListView) findViewById(R.id.lv_refresh);
		commentButton = (ImageButton) findViewById(R.id.btn_comment__take_comment);
		handler = new CommentResultHandler(this);
		backLayout = (LinearLayout) findViewById(R.id.layout_comment_back);
		// Kept in a field because loadReviews and the comment button both read extras from it
		// later. It must be set before initData calls loadReviews.
		intent = getIntent();
	}

	public void initData() {
		loadReviews(page);
		backLayout.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		// This activity is the XListView listener, so onLoadMore and onRefresh are its callbacks;
		// onRefresh is empty, matching refresh being disabled.
		listView.setXListViewListener(this);
		commentButton.setOnClickListener(this);
		
	}

	public void loadReviews(int page) {
		// The org id is turned into a String by concatenation; a missing "orgId" extra becomes
		// "0".
		new BusinessReviewFetchTask(this, handler, page, ""
				+ intent.getIntExtra("orgId", 0)).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loading) {
			loading = false;
			page = 1;
			adapter = null;
			loadReviews(page);
		}
	}

	@Override
	public void onLoadMore() {
		loadReviews(page);
	}

	@Override
	public void onRefresh() {

	}
	public void stopLoading(){
		// The CommentRefreshTask runs on the handler's thread after a one-second delay rather than
		// at once.
		handler.postDelayed(new CommentRefreshTask(this), 1000L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_comment_back:
			finish();
			break;
		case R.id.btn_comment__take_comment:
			// This local intent hides the field, so the field is reached as this.intent to read
			// the launching extras.
			Intent intent = new Intent(this,CommentMerchantActivity.class);
			intent.putExtra("merImg", this.intent.getStringExtra("merImg"));
			intent.putExtra("merName", this.intent.getStringExtra("merName"));
			intent.putExtra("merPhone", this.intent.getStringExtra("merPhone"));
			intent.putExtra("merAddress", this.intent.getStringExtra("merAddress"));
			intent.putExtra("orgId", this.intent.getIntExtra("orgId", 0));
			intent.putExtra("isWho", 2);
			startActivity(intent);
			break;
		
		default:
			break;
		}
	}

	public static int nextPage(MerchantCommentActivity activity) {
		return activity.page++;
	}

	public static List<HuaKeBusinessReview> getComments(MerchantCommentActivity activity) {
		return activity.reviews;
	}

	public static List<HuaKeBusinessReview> setComments(MerchantCommentActivity activity, List<HuaKeBusinessReview> reviews) {
		return activity.reviews = reviews;
	}

	public static XListView getListView(MerchantCommentActivity activity) {
		return activity.listView;
	}

	public static MerchantCommentAdapter getAdapter(MerchantCommentActivity activity) {
		return activity.adapter;
	}

	public static MerchantCommentAdapter setAdapter(MerchantCommentActivity activity, MerchantCommentAdapter adapter) {
		return activity.adapter = adapter;
	}
}
