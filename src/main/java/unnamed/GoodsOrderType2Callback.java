/*
 * Takes each order-fetch reply for the GOODS_TYPE2 list from the fragment's handler and fills the
 * list with it. Every message first schedules the pull indicators to stop, and only what == 1 is
 * read as a page of orders.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class GoodsOrderType2Callback implements Handler.Callback {
    final GoodsOrderType2Fragment owner;

    GoodsOrderType2Callback(GoodsOrderType2Fragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        GoodsOrderType2Fragment fragment = this.owner;
        fragment.stopRefreshing();
        switch(msg.what) {
            case 1:
                GoodsOrderType2Fragment current = this.owner;
                // Advancing page here is what makes the next onLoadMore ask for the following
                // page: after page 1 arrives, page becomes 2.
                ++current.page;
                this.owner.progressBar.setVisibility(View.GONE);
                this.owner.listView.setVisibility(View.VISIBLE);
                List orders = (List)msg.obj;
                if(orders == null) {
                    orders = new ArrayList();
                }

                // A page with fewer than 10 orders is taken as the last one. For example, 7 orders
                // turns load-more off, and 10 or more turns it back on.
                if(orders.size() < 10) {
                    this.owner.listView.setPullLoadEnable(false);
                } else {
                    this.owner.listView.setPullLoadEnable(true);
                }

                // A null adapter, at start or after onRefresh, means this page replaces the list;
                // otherwise the orders are appended.
                if(this.owner.adapter == null) {
                    this.owner.adapter = new GoodsOrderAdapter(this.owner.getActivity(), orders);
                    this.owner.listView.setAdapter(this.owner.adapter);
                } else {
                    this.owner.adapter.addOrders(orders);
                }
            // Every message, including what == 1, returns false here, so the Handler's own
            // handleMessage is also called.
            default:
                return false;
        }
    }
}
