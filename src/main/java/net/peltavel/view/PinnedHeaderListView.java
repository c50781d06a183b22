package net.peltavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.ItemMoveCallback;

/**
 * 分组列表：当前分组的标题固定在顶部，下一分组的标题到达时把它顶上去。
 * 适配器实现ItemMoveCallback：adjustPosition返回0（不显示）、1（固定显示）或2（被下一标题顶起）。
 */
public class PinnedHeaderListView extends ListView {
	private static final int MAX_ALPHA = 255;
	private ItemMoveCallback callback;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null)
			setFadingEdgeLength(0);
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		callback = adapter instanceof ItemMoveCallback ? (ItemMoveCallback) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	/**
	 * Shows, hides or pushes up the pinned header for the first visible row.
	 */
	public void updatePinnedHeader(int position) {
		if (headerView == null || callback == null)
			return;
		switch (callback.adjustPosition(position)) {
		case 0:
			headerVisible = false;
			break;
		case 1:
			callback.onItemMoved(headerView, position, MAX_ALPHA);
			if (headerView.getTop() != 0)
				headerView.layout(0, 0, headerWidth, headerHeight);
			headerVisible = true;
			break;
		case 2:
			// The next section's title pushes this one up as the row above it scrolls away.
			View firstView = getChildAt(0);
			int y = 0;
			int alpha = MAX_ALPHA;
			if (firstView != null) {
				int bottom = firstView.getBottom();
				int height = headerHeight;
				if (bottom < height) {
					y = bottom - height;
					alpha = MAX_ALPHA * (height + y) / height;
				}
			}
			callback.onItemMoved(headerView, position, alpha);
			if (headerView.getTop() != y)
				headerView.layout(0, y, headerWidth, headerHeight + y);
			headerVisible = true;
			break;
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible)
			drawChild(canvas, headerView, getDrawingTime());
	}
}
