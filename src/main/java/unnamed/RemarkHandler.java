/*
 * Handler.Callback for RemarkListFragment's page loads. A what of 1 moves the page counter on,
 * swaps the progress bar for the list, and either creates the RechargeAdapter or appends to it.
 * Returning false lets the wrapping Handler's own handleMessage run too.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeCz;

class RemarkHandler implements Handler.Callback {
    final RemarkListFragment fragment;

    RemarkHandler(RemarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Runs for every message, whatever its code, so the indicators always stop one second
        // later.
        fragment.delayRefresh();

        switch (msg.what) {
            case 1:
                // Moves the counter on after each successful reply, so the next request asks for
                // the following page; for example after search sets page to 1 and its reply
                // arrives, load-more requests page 2.
                fragment.page++;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                List<HuaKeCz> list = (List<HuaKeCz>) msg.obj;
                // A null result is treated as an empty page.
                if (list == null) {
                    list = new ArrayList<HuaKeCz>();
                }
                // adapter is null after search or onRefresh reset it, so the first page of a new
                // query replaces the old rows while later pages append.
                if (fragment.adapter == null) {
                    fragment.adapter = new RechargeAdapter(fragment.context, list);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.addRecharges(list);
                }

                // A page of fewer than 10 rows is taken as the last one; for example 7 rows turn
                // load-more off, while 10 keep it on.
                if (list.size() < 10) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.listView.setPullLoadEnable(true);
                }
                break;
        }
        return false;
    }
}
