/*
 * Applies GoldReflectedTask replies to a GoldReflectedFragment. Every message schedules the
 * indicator reset. Only message 1 is acted on: its list advances paging, builds or extends the
 * adapter and sets pull-to-load.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeGoldReflected;

class GoldReflectedHandler implements Handler.Callback {
	final GoldReflectedFragment fragment;

	GoldReflectedHandler(GoldReflectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		fragment.scheduleRefreshDone();
		switch (msg.what) {
		case 1:
			// Incremented on each reply, so the next load-more requests the following page.
			fragment.pageNo = fragment.pageNo + 1;
			fragment.progressBar.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);

			List<HuaKeGoldReflected> scores = (List<HuaKeGoldReflected>) msg.obj;
			// A null payload becomes an empty page, which still builds the adapter and turns off
			// load-more.
			if (scores == null) {
				scores = new ArrayList<HuaKeGoldReflected>();
			}

			if (fragment.adapter == null) {
				fragment.adapter = new IntegralCashHistoryAdapter(fragment.context, scores);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.addItems(scores);
			}

			// Fewer than 10 rows disables pull-to-load; for example, 9 rows turn it off and 10
			// keep it on.
			if (scores.size() < 10) {
				fragment.listView.setPullLoadEnable(false);

			} else {
				fragment.listView.setPullLoadEnable(true);
			}
			break;

		default:
			break;
		}
		return false;
	}
}
