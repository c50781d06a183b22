/*
 * Takes each money-detail reply for SecondPullListFragment from its handler. Every message calls
 * stopRefreshing first. A what == 1 message carries one page of items, which either starts a new
 * MoneyDetailAdapter or is appended to the existing one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class OrderListLoadCallback implements Handler.Callback {
    final SecondPullListFragment owner;

    OrderListLoadCallback(SecondPullListFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        SecondPullListFragment fragment = this.owner;
        fragment.stopRefreshing();
        switch(msg.what) {
            case 1:
                SecondPullListFragment current = this.owner;
                // Incrementing page here makes LoadMoreRunnable and NotifyRefreshRunnable ask for
                // the following page next time.
                ++current.page;
                this.owner.progressBar.setVisibility(View.GONE);
                this.owner.listView.setVisibility(View.VISIBLE);
                List items = (List)msg.obj;
                if(items == null) {
                    items = new ArrayList();
                }

                // This callback only turns load-more off. A page of 10 or more items leaves the
                // current setting as it is.
                if(items.size() < 10) {
                    this.owner.listView.setPullLoadEnable(false);
                }

                if(this.owner.adapter == null) {
                    this.owner.adapter = new MoneyDetailAdapter(this.owner.context, items);
                    this.owner.listView.setAdapter(this.owner.adapter);
                } else {
                    this.owner.adapter.addItems(items);
                }
            // Every message returns false, including what == 1, so the Handler's own handleMessage
            // also runs.
            default:
                return false;
        }
    }
}
