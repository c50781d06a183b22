/*
 * Applies the result of a collection load to ServiceCollectFragment. A what of 1 carries a list in
 * obj. Entries with goods type 6 or 5 are shown through a new CouponCollectAdapter, and emptyView
 * appears when none match. A what of 2 only shows emptyView. Every message first schedules the
 * stop of the list's indicators.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeCollect;

class ServiceCollectHandler extends Handler {
    final ServiceCollectFragment fragment;

     ServiceCollectHandler(ServiceCollectFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // Comes before the isAdded check, so the indicators stop one second later even when the
        // reply is dropped.
        fragment.delayRefresh();

        // A reply that arrives after the fragment has left its screen changes nothing.
        if (!fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            case 1:
            fragment.emptyView.setVisibility(View.GONE);
            // collects keeps the full reply; only the filtered list reaches the adapter.
            fragment.collects = (List<HuaKeCollect>) msg.obj;
            List<HuaKeCollect> list = new ArrayList<HuaKeCollect>();
            for (HuaKeCollect coll : fragment.collects) {
                if (coll.getGoodsType().intValue() == 6 || coll.getGoodsType().intValue() == 5) {
                    list.add(coll);
                }
            }
            // The adapter is replaced even when nothing matches, so rows from an earlier load are
            // cleared while emptyView is shown.
            if (list.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.adapter = new CouponCollectAdapter(fragment.getActivity(), list);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter = new CouponCollectAdapter(fragment.getActivity(), list);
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
