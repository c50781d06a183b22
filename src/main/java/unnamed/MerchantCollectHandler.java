/*
 * Applies the result of a collection load to MerchantCollectFragment. A what of 1 carries a list
 * in obj. Entries with collect type 1 are shown through a new InfoCollectAdapter, and emptyView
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

class MerchantCollectHandler extends Handler {
    final MerchantCollectFragment fragment;

     MerchantCollectHandler(MerchantCollectFragment fragment) {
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
                if (coll.getCollectType().intValue()== 1) {
                    list.add(coll);
                }
            }
            // The adapter is replaced even for an empty result, so rows from an earlier load are
            // cleared before emptyView is shown.
            if (list.size() == 0) {
                fragment.adapter = new InfoCollectAdapter(fragment.getActivity(), list);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.adapter = new InfoCollectAdapter(fragment.getActivity(), list);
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
