/*
 * Applies UserScoresTask replies to a GoodsOrderFragment by writing its package-private fields.
 * Every message schedules the indicator reset. Message 1 appends a page of scores, and message 2
 * only swaps the progress bar for the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class GoodsOrderHandler implements Handler.Callback {
	final GoodsOrderFragment fragment;

	GoodsOrderHandler(GoodsOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		fragment.scheduleRefreshDone();
		switch (msg.what) {
		case 1:
			// Incremented per reply, so the next load-more requests the following page.
			fragment.pageNo = fragment.pageNo + 1;
			fragment.progressBar.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);

			List scores = (List) msg.obj;
			// A null payload is handled as an empty page, which still creates the adapter and
			// turns off load-more.
			if (scores == null) {
				scores = new ArrayList();
			}

			if (fragment.adapter == null) {
				// The adapter gets the literal type "2" rather than the fragment's scoresType
				// field.
				fragment.adapter = new ScoresAdapter(fragment.context, scores, "2");
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.addScores(scores);
			}

			// Fewer than 10 rows disables pull-to-load; for example, 4 rows turn it off.
			if (scores.size() < 10) {
				fragment.listView.setPullLoadEnable(false);

			} else {
				fragment.listView.setPullLoadEnable(true);
			}
			break;

		case 2:
			fragment.progressBar.setVisibility(View.GONE);
			// Unlike message 1, this shows the list without changing pageNo or the adapter.
			fragment.listView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		return false;
	}
}
