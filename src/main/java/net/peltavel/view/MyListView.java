package net.peltavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.OnFinishListener;

/**
 * 下拉刷新的ListView：在顶部下拉超过头部高度后松开，调用监听器的onFinish()加载数据，
 * 加载完后由调用者调用onRefreshComplete()（或stopRefresh()/stopLoadMore()）收起头部。
 */
public class MyListView extends ListView {
	private static final int DONE = 0;
	private static final int PULLING = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;
	/** Finger travel is halved, so the header follows at half speed. */
	private static final int RATIO = 2;

	private LinearLayout headerView;
	private TextView headerText;
	private int headerHeight;
	private int state = DONE;
	private float startY = -1;
	private OnFinishListener refreshListener;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setPadding(0, padding, 0, padding);
		headerText.setText("下拉刷新");
		headerView = new LinearLayout(context);
		headerView.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView, null, false);
	}

	public void setonRefreshListener(OnFinishListener listener) {
		refreshListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == REFRESHING)
				break;
			// The pull is measured from where the list first reached its top.
			if (startY < 0 && getFirstVisiblePosition() == 0)
				startY = ev.getY();
			if (startY >= 0) {
				int offset = (int) ((ev.getY() - startY) / RATIO);
				if (offset > 0) {
					state = offset >= headerHeight ? RELEASE : PULLING;
					headerText.setText(state == RELEASE ? "松开刷新" : "下拉刷新");
					headerView.setPadding(0, offset - headerHeight, 0, 0);
				} else if (state != DONE) {
					state = DONE;
					headerView.setPadding(0, -headerHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (state == RELEASE) {
				state = REFRESHING;
				headerText.setText("正在刷新...");
				headerView.setPadding(0, 0, 0, 0);
				if (refreshListener != null)
					refreshListener.onFinish();
			} else if (state == PULLING) {
				onRefreshComplete();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Hides the header again once the data has come back.
	 */
	public void onRefreshComplete() {
		state = DONE;
		headerText.setText("下拉刷新");
		headerView.setPadding(0, -headerHeight, 0, 0);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onRefreshComplete();
	}
}
