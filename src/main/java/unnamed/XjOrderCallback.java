/*
 * Takes each order-fetch reply for XjOrderFragment's GOODS_TYPE5 list from its handler. Every
 * message schedules the indicators to stop, and what == 1 supplies one page that is shown or
 * appended.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class XjOrderCallback implements Handler.Callback {
    final XjOrderFragment owner;

    XjOrderCallback(XjOrderFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        XjOrderFragment fragment = this.owner;
        fragment.stopRefreshing();
        switch(msg.what) {
            case 1:
                XjOrderFragment current = this.owner;
                // After page 1 arrives page becomes 2, which is what the next onLoadMore or the
                // next reply's page number builds on.
                ++current.page;
                this.owner.progressBar.setVisibility(View.GONE);
                this.owner.listView.setVisibility(View.VISIBLE);
                List orders = (List)msg.obj;
                if(orders == null) {
                    orders = new ArrayList();
                }

                // A page shorter than 10 is taken as the last one: 7 orders disables load-more,
                // and 10 or more enables it again.
                if(orders.size() < 10) {
                    this.owner.listView.setPullLoadEnable(false);
                } else {
                    this.owner.listView.setPullLoadEnable(true);
                }

                // A null adapter, at start, after onRefresh or after the receiver reloads, means
                // this page replaces the list.
                if(this.owner.adapter == null) {
                    this.owner.adapter = new GoodsOrderAdapter(this.owner.getActivity(), orders);
                    this.owner.listView.setAdapter(this.owner.adapter);
                } else {
                    this.owner.adapter.addOrders(orders);
                }
            // Every message returns false, so the Handler's own handleMessage is called too.
            default:
                return false;
        }
    }
}
