/*
 * Main-thread handler that applies a page of goods fetched for CashopActivity, using only the
 * activity's static accessors. Each message first calls requestAdvertisements. A non-null list
 * advances the page counter, swaps the loading layout for the list and sets pull-to-load from the
 * page size. It then either creates the adapter or appends to it. A null payload only hides the
 * empty view and the loading layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.CashopActivity;

@SuppressLint("HandlerLeak")
public class CashopHandler extends Handler{

	final CashopActivity activity;
    public CashopHandler(CashopActivity activity){
        this.activity=activity;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        activity.requestAdvertisements();
        if(msg.obj != null){
            CashopActivity.nextPage(activity);
            CashopActivity.getLoadingLayout(activity).setVisibility(View.GONE);
            CashopActivity.getListView(activity).setVisibility(View.VISIBLE);
            CashopActivity.setGoodsList(activity, (List)msg.obj);
            if (CashopActivity.getGoodsList(activity) == null)
                CashopActivity.setGoodsList(activity, new ArrayList());
            // A page of under 10 items turns pull-to-load off: 7 items disable it, 10 or more
            // enable it.
            if (CashopActivity.getGoodsList(activity).size() < 10) {
                CashopActivity.getListView(activity).setPullLoadEnable(false);
            } else {
                CashopActivity.getListView(activity).setPullLoadEnable(true);
            }

            // With no adapter yet, one is built with the search type as text and bound to the
            // list; later pages are appended through addGoods instead.
            if (CashopActivity.getGoodsAdapter(activity) == null){
            	CashopActivity.setGoodsAdapter(activity, new ShopGoodsAdapter(activity, CashopActivity.getGoodsList(activity), CashopActivity.getSearchType(activity)+""));

                CashopActivity.getListView(activity).setAdapter(CashopActivity.getGoodsAdapter(activity));
            } else {
                CashopActivity.getGoodsAdapter(activity).addGoods(CashopActivity.getGoodsList(activity));
            }
        }else{
            CashopActivity.getEmptyView(activity).setVisibility(View.GONE);
            CashopActivity.getLoadingLayout(activity).setVisibility(View.GONE);
        }
    }
}
