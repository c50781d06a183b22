/*
 * Scroll listener for PullSeparateListView that first forwards each event to the list's registered
 * listener, then tracks whether the list is at its top or bottom edge. At an edge it sets the
 * separate position from the original position and raises the matching reach flag; otherwise that
 * flag is cleared.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import net.peltavel.view.PullSeparateListView;

public class PullSeparateScrollListener implements AbsListView.OnScrollListener {
	final PullSeparateListView listView;

	public PullSeparateScrollListener(PullSeparateListView separateListView) {
		listView = separateListView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (PullSeparateListView.getOnScrollListener(listView) != null)
			PullSeparateListView.getOnScrollListener(listView)
					.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (firstVisibleItem == 0) {
			View firstChild = listView.getChildAt(firstVisibleItem);
			// Top counts as reached only when the first child's top plus top padding is not above
			// 0, so a partly scrolled first row does not count.
			if ((firstChild != null)
					&& (firstChild.getTop()
							+ listView.getPaddingTop() >= 0)) {
				PullSeparateListView.setSeparatePosition(listView, PullSeparateListView.getOriginalPosition(listView));
				PullSeparateListView.setReachTop(listView, true);
			} else {
				PullSeparateListView.setReachTop(listView, false);
			}
		} else
			PullSeparateListView.setReachTop(listView, false);
		// Bottom needs the last item visible, its bottom plus bottom padding within the height,
		// and more items than children, so a list that fits on screen never counts as at bottom.
		if (firstVisibleItem + visibleItemCount == listView.getCount()) {
			View lastChild = listView.getChildAt(visibleItemCount - 1);
			if ((lastChild != null)
					&& (lastChild.getBottom() + listView
							.getPaddingBottom() <= listView
							.getHeight()) && (listView
							.getCount() > listView
							.getChildCount())) {
				// Shifted by the first visible item: original 12 with firstVisibleItem 8 gives 4.
				PullSeparateListView.setSeparatePosition(listView, PullSeparateListView.getOriginalPosition(listView) - firstVisibleItem);
				PullSeparateListView.setReachBottom(listView, true);
			} else {
				PullSeparateListView.setReachBottom(listView, false);
			}
		} else
			PullSeparateListView.setReachBottom(listView, false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if (PullSeparateListView.getOnScrollListener(listView) != null)
			PullSeparateListView.getOnScrollListener(listView)
					.onScrollStateChanged(view, scrollState);
	}
}
