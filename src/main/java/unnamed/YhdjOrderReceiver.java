/*
 * Reloads YhdjOrderFragment's GOODS_TYPE6 list from the first page whenever the broadcast the
 * fragment registered for arrives; the intent's contents are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.peltavel.entity.HuakeGoodsOrder;

class YhdjOrderReceiver extends BroadcastReceiver {
    final YhdjOrderFragment owner;

    YhdjOrderReceiver(YhdjOrderFragment owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        // Clearing adapter and resetting page before the fetch makes the reply build a new adapter
        // for page 1, which replaces the old rows. The callback then moves page to 2.
        this.owner.adapter = null;
        this.owner.page = 1;
        ReturnOrderListFetchTask task = new ReturnOrderListFetchTask(this.owner.getActivity(), this.owner.handler, this.owner.page, HuakeGoodsOrder.GOODS_TYPE6, this.owner.keyword, this.owner.sortField);
        task.execute(new Void[0]);
    }
}
