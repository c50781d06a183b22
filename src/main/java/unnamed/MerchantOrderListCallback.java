/*
 * Takes each reply for MerchantOrderListFragment's GOODS_TYPE1 list from its handler and fills the
 * list. Every message first schedules the pull indicators to stop, and only what == 1 is read as a
 * page of orders.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class MerchantOrderListCallback implements Handler.Callback {
    final MerchantOrderListFragment owner;

    MerchantOrderListCallback(MerchantOrderListFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        MerchantOrderListFragment fragment = this.owner;
        fragment.stopRefreshing();
        switch(msg.what) {
            case 1:
                MerchantOrderListFragment current = this.owner;
                // After page 1 arrives page becomes 2, which is the page the next onLoadMore
                // requests.
                ++current.page;
                this.owner.progressBar.setVisibility(View.GONE);
                this.owner.listView.setVisibility(View.VISIBLE);
                List orders = (List)msg.obj;
                if(orders == null) {
                    orders = new ArrayList();
                }

                // A null adapter, at start or after onRefresh, means this page replaces the list;
                // otherwise the orders are appended.
                if(this.owner.adapter == null) {
                    this.owner.adapter = new GoodsOrderAdapter(this.owner.getActivity(), orders);
                    this.owner.listView.setAdapter(this.owner.adapter);
                } else {
                    this.owner.adapter.addOrders(orders);
                }

                // The load-more setting is applied after the adapter is updated. A page of 7
                // orders disables further loads, and 10 or more enables them again.
                if(orders.size() < 10) {
                    this.owner.listView.setPullLoadEnable(false);
                } else {
                    this.owner.listView.setPullLoadEnable(true);
                }
            // Every message, including what == 1, returns false, so the Handler's own
            // handleMessage is called too.
            default:
                return false;
        }
    }
}
