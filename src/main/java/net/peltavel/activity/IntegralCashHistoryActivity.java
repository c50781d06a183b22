/*
 * Lists the user's withdrawal records one page at a time. Each request is a GoldReflectedTask that
 * carries the page number and reports back through an IntegralCashHistoryHandler built around this
 * activity. The footer asks for the page held in page, and a pull-down refresh resets page and
 * adapter before asking for page 1. The static accessors give code outside the class the views,
 * the adapter and the page counter; nothing in this class calls them.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.peltavel.view.MyListView;

import unnamed.GoldReflectedTask;
import unnamed.IntegralCashHistoryAdapter;
import unnamed.IntegralCashHistoryHandler;
import unnamed.OnFinishListener;

/**
 * 提现记录：paged list of the user's withdrawals (type 3 orders), 20 a page. The footer loads the
 * page held in page; pulling the list down starts again from page 1.
 */
public class IntegralCashHistoryActivity extends Activity implements View.OnClickListener,
		OnFinishListener {

	private LinearLayout backLayout;
	private MyListView listView;
	private LinearLayout loadingView;
	private LinearLayout footerView;
	private ProgressBar footerProgress;
	private TextView footerText;
	private TextView emptyView;
	private IntegralCashHistoryAdapter adapter = null;
	/**
	 * Created when the instance is built, before onCreate, so it already exists when loadPage
	 * passes it to the task.
	 */
	private Handler handler = new IntegralCashHistoryHandler(this);
	/**
	 * Page numbers start at 1.
	 */
	private int page = 1;

	public static LinearLayout getLoadingView(IntegralCashHistoryActivity activity) {
		return activity.loadingView;
	}

	public static MyListView getListView(IntegralCashHistoryActivity activity) {
		return activity.listView;
	}

	public static ProgressBar getFooterProgress(IntegralCashHistoryActivity activity) {
		return activity.footerProgress;
	}

	public static TextView getFooterText(IntegralCashHistoryActivity activity) {
		return activity.footerText;
	}

	public static LinearLayout getFooterView(IntegralCashHistoryActivity activity) {
		return activity.footerView;
	}

	public static IntegralCashHistoryAdapter getAdapter(IntegralCashHistoryActivity activity) {
		return activity.adapter;
	}

	/**
	 * Returns the value just assigned, so a caller can store the adapter and use it in one
	 * expression.
	 */
	public static IntegralCashHistoryAdapter setAdapter(IntegralCashHistoryActivity activity,
			IntegralCashHistoryAdapter adapter) {
		return activity.adapter = adapter;
	}

	/**
	 * Post-increment: with page at 1 the caller gets 1 and page becomes 2, so the next footer tap
	 * asks for page 2.
	 */
	public static int nextPage(IntegralCashHistoryActivity activity) {
		return activity.page++;
	}

	public static TextView getEmptyView(IntegralCashHistoryActivity activity) {
		return activity.emptyView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integralcash_history);
		initViews();
		// page is still 1 here, so the first request is for the first page.
		loadPage(page);
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		listView = (MyListView) findViewById(R.id.history_list);
		loadingView = (LinearLayout) findViewById(R.id.loading_layout);
		emptyView = (TextView) findViewById(R.id.empty_text);
		// Inflated without a parent, so its views are looked up on the footer itself.
		View footer = LayoutInflater.from(this).inflate(R.layout.tab_footer, null);
		// Its id is what onClick matches to load the next page.
		footerView = (LinearLayout) footer.findViewById(R.id.footer_container);
		footerProgress = (ProgressBar) footer.findViewById(R.id.footer_bar);
		footerText = (TextView) footer.findViewById(R.id.footer_text);
		// Added before any adapter is set.
		listView.addFooterView(footer, null, false);
		backLayout.setOnClickListener(this);
		footerView.setOnClickListener(this);
		// This activity is the list's refresh listener; onFinish below is what it implements.
		listView.setonRefreshListener(this);
	}

	/**
	 * The parameter shadows the field, and every caller passes the field. The footer is set to its
	 * busy state and the empty text is hidden before each request.
	 */
	private void loadPage(int page) {
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载中...");
		emptyView.setVisibility(View.GONE);
		new GoldReflectedTask(this, handler, page, 3, null, null)
				.execute("http://www.shop.example/goodsOrderAction/getAllOrderList.do");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.footer_container:
			// Loads whatever page currently holds, which is the value nextPage last advanced it
			// to.
			loadPage(page);
			break;
		}
	}

	@Override
	public void onFinish() {
		// After page and adapter are cleared, getAdapter returns null until setAdapter is called
		// again, and page 1 is requested anew.
		page = 1;
		adapter = null;
		loadPage(page);
	}
}
