/*
 * Shows collected service items in a list. Loading starts a CollectListTask that reports to a
 * ServiceCollectHandler. The handler keeps entries of goods type 5 or 6 and writes listView,
 * emptyView, collects and adapter here. Data is fetched when the view is created, on each resume
 * and on load-more.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.huake.xlistview.XListView;

import java.util.List;

import net.peltavel.entity.HuaKeCollect;
import net.peltavel.entity.HuakeGoods;

@SuppressLint("HandlerLeak")
public class ServiceCollectFragment extends Fragment implements HongBaoCallback, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Package-private so ServiceCollectHandler and ServiceRefreshRunnable can read and replace
     * them.
     */
    XListView listView;
    CouponCollectAdapter adapter;
    List<HuaKeCollect> collects;
    TextView emptyView;

    private Handler handler = new ServiceCollectHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x_list_fragment_coupon, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before the load starts, so the handler's reply finds them set.
        bindViews(view);
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadData() {
        // Each call starts a new task that reports its result through handler.
        new CollectListTask(getActivity(), handler).execute();
    }

    private void bindViews(View view) {
        listView = (XListView) view.findViewById(R.id.listView);
        emptyView = (TextView) view.findViewById(R.id.no_data);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; on first display this follows the load from onViewCreated, so two
        // requests go out.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                            long arg3) {
        HuaKeCollect coll = (HuaKeCollect) parent.getItemAtPosition(position);
        // Only collect type 2 with goods type 6 opens details, through GoodsDetailClickListener
        // with type string "6"; listed rows of goods type 5 do nothing when tapped.
        if (coll.getCollectType().intValue() == 2 && 6 == coll.getGoodsType()) {
            HuakeGoods huakeGoods = new HuakeGoods(coll.getCid(), "6");
            GoodsDetailClickListener goodsDetailsClickListener = new GoodsDetailClickListener(getActivity(), huakeGoods);
            // The listener is called directly, with a null view, to reuse its navigation.
            goodsDetailsClickListener.onClick(null);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public void delayRefresh() {
        // Posts a stop of the list's indicators one second later; the handler calls this first for
        // each reply.
        handler.postDelayed(new ServiceRefreshRunnable(this), 1000);
    }
}
