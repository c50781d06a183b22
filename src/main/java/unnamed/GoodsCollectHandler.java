/*
 * Applies the result of a collection load to GoodsCollectFragment by writing the fragment's
 * fields. A what of 1 carries a list in obj: entries with goods type 3 are kept and shown through
 * a new GoodsCollectAdapter, and emptyView is shown when none match. A what of 2 only shows
 * emptyView, and other codes change nothing. Every message first schedules the stop of the list's
 * indicators.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeCollect;

class GoodsCollectHandler extends Handler {
    final GoodsCollectFragment fragment;

     GoodsCollectHandler(GoodsCollectFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // Comes before the isAdded check, so the indicators are stopped one second later whether
        // or not the reply is applied.
        fragment.delayRefresh();

        // A reply that arrives after the fragment has left its screen changes nothing.
        if (!fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            case 1:
                fragment.emptyView.setVisibility(View.GONE);
                // collects keeps the whole unfiltered reply, while the adapter only gets the
                // filtered list.
                fragment.collects = (List<HuaKeCollect>) msg.obj;
                List<HuaKeCollect> list = new ArrayList<HuaKeCollect>();
                for (HuaKeCollect coll : fragment.collects) {
                    if (coll.getGoodsType().intValue() == 3) {
                        list.add(coll);
                    }
                }
                // The adapter is replaced even when nothing matches, so rows from an earlier load
                // are cleared; for example a reply with no goods type 3 entry shows emptyView over
                // an empty list.
                if (list.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.adapter = new GoodsCollectAdapter(fragment.getActivity(), list);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter = new GoodsCollectAdapter(fragment.getActivity(), list);
                    fragment.listView.setAdapter(fragment.adapter);
                    if (fragment.collects.size() < 10) {
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.setPullLoadEnable(false);
                    }
                }
                break;
            case 2:
                fragment.emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
