// Stand-in for the maker's pull-to-refresh list (com.huake.xlistview): a ListView with a header that
// calls onRefresh when the list is pulled down past a threshold at its top, and a "加载更多" footer
// that calls onLoadMore when clicked or when the list is pulled up past the threshold at its end.
package com.huake.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int PULL_THRESHOLD_DP = 60;

	private IXListViewListener listener;
	private LinearLayout header;
	private TextView headerHint;
	private TextView headerTime;
	private LinearLayout footer;
	private TextView footerHint;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = true;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean tracking;
	private float lastY;
	private float pulledDown;
	private float pulledUp;
	private int threshold;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		threshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
		int padding = threshold / 4;

		// The header and the footer are containers whose texts are hidden when idle, so they take
		// no height then.
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		headerHint = new TextView(context);
		headerHint.setPadding(0, padding, 0, 0);
		headerTime = new TextView(context);
		headerTime.setPadding(0, 0, 0, padding);
		header.addView(headerHint);
		header.addView(headerTime);
		addHeaderView(header, null, false);

		footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER_HORIZONTAL);
		footerHint = new TextView(context);
		footerHint.setPadding(0, padding, 0, padding);
		footerHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerHint);
		addFooterView(footer, null, false);

		updateHeader();
		updateFooter();
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		refreshing = false;
		updateHeader();
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		loadingMore = false;
		updateFooter();
	}

	public void stopRefresh() {
		refreshing = false;
		updateHeader();
	}

	public void stopLoadMore() {
		loadingMore = false;
		updateFooter();
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			tracking = true;
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!tracking) {
				tracking = true;
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (pulledDown > 0 || dy > 0)) {
				pulledDown = Math.max(0, pulledDown + dy);
				updateHeader();
			} else if (pullLoadEnabled && !loadingMore && getLastVisiblePosition() == getCount() - 1
					&& (pulledUp > 0 || dy < 0)) {
				pulledUp = Math.max(0, pulledUp - dy);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			boolean refresh = pulledDown >= threshold;
			boolean loadMore = pulledUp >= threshold;
			pulledDown = 0;
			pulledUp = 0;
			updateHeader();
			if (refresh) {
				startRefresh();
			} else if (loadMore) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		if (!pullRefreshEnabled || refreshing) {
			return;
		}
		refreshing = true;
		updateHeader();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loadingMore) {
			return;
		}
		loadingMore = true;
		updateFooter();
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void updateHeader() {
		boolean shown = refreshing || pulledDown > 0;
		headerHint.setVisibility(shown ? View.VISIBLE : View.GONE);
		headerTime.setVisibility(shown && headerTime.length() > 0 ? View.VISIBLE : View.GONE);
		if (refreshing) {
			headerHint.setText("正在刷新...");
		} else {
			headerHint.setText(pulledDown >= threshold ? "松开刷新数据" : "下拉刷新");
		}
		header.setPadding(0, refreshing ? 0 : (int) (pulledDown / 2), 0, 0);
	}

	private void updateFooter() {
		footerHint.setVisibility(pullLoadEnabled ? View.VISIBLE : View.GONE);
		footerHint.setText(loadingMore ? "正在加载..." : "加载更多");
	}
}
