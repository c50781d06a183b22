package unnamed;

import android.view.View;
import android.widget.AbsListView;

import net.peltavel.view.PullSeparateListView;

public class PullSeparateScrollListener implements AbsListView.OnScrollListener {
	final PullSeparateListView listView;

	public PullSeparateScrollListener(PullSeparateListView paramPullSeparateListView) {
		listView = paramPullSeparateListView;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		// The list's own scroll listener hears every event before the edge flags change.
		if (PullSeparateListView.getOnScrollListener(listView) != null)
			PullSeparateListView.getOnScrollListener(listView)
					.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
		// Top counts as reached only when item 0 is shown and its top plus padding is at or below
		// the list's top edge.
		if (paramInt1 == 0) {
			View localView1 = listView.getChildAt(paramInt1);
			if ((localView1 != null)
					&& (localView1.getTop()
							+ listView.getPaddingTop() >= 0)) {
				// Reaching the top puts the separate position back to its original value.
				PullSeparateListView.setSeparatePosition(listView, PullSeparateListView.getOriginalPosition(listView));
				PullSeparateListView.setReachTop(listView, true);
			} else {
				PullSeparateListView.setReachTop(listView, false);
			}
		} else
			PullSeparateListView.setReachTop(listView, false);
		// Bottom also needs more items than children, so a list that fits entirely on screen never
		// reports reaching bottom.
		if (paramInt1 + paramInt2 == listView.getCount()) {
			View localView2 = listView.getChildAt(paramInt2 - 1);
			if ((localView2 != null)
					&& (localView2.getBottom() + listView
							.getPaddingBottom() <= listView
							.getHeight()) && (listView
							.getCount() > listView
							.getChildCount())) {
				// For example, an original position of 5 with first visible item 3 gives 2.
				PullSeparateListView.setSeparatePosition(listView, PullSeparateListView.getOriginalPosition(listView) - paramInt1);
				PullSeparateListView.setReachBottom(listView, true);
			} else {
				PullSeparateListView.setReachBottom(listView, false);
			}
		} else
			PullSeparateListView.setReachBottom(listView, false);
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		if (PullSeparateListView.getOnScrollListener(listView) != null)
			PullSeparateListView.getOnScrollListener(listView)
					.onScrollStateChanged(paramAbsListView, paramInt);
	}
}
