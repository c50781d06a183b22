/*
 * Shows the user's collected goods in a list. Loading starts a CollectListTask that reports to a
 * GoodsCollectHandler. The handler filters the reply and writes listView, emptyView, collects and
 * adapter here; they are package-private so it can. Data is fetched when the view is created,
 * again on each resume and on load-more. A tap opens a detail screen chosen by the item's goods
 * type.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Intent;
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

import net.peltavel.activity.GoodsInfoActivty;
import net.peltavel.entity.HuaKeCollect;
import net.peltavel.entity.HuakeGoods;

@SuppressLint("HandlerLeak")
public class GoodsCollectFragment extends Fragment implements
        HongBaoCallback, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Read and replaced by GoodsCollectHandler and GoodsRefreshRunnable, which is why these fields
     * are not private.
     */
    XListView listView;
    GoodsCollectAdapter adapter;
    List<HuaKeCollect> collects;
    TextView emptyView;
    
    /**
     * One handler per fragment receives every load reply and also runs the delayed stop of the
     * list's indicators.
     */
    private Handler handler = new GoodsCollectHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before the load starts, so when the reply arrives the handler finds
        // listView and emptyView set.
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
        // Both pull gestures start off.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; on first display this comes after the load started in
        // onViewCreated, so two requests go out.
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
        // Only entries with collect type 2 react to a tap; goods type 3 goes through
        // GoodsDetailClickListener with type string "3", and any other goods type opens
        // GoodsInfoActivty with who set to 3 and the item's id.
        if(coll.getCollectType().intValue()==2) {
            if(3==coll.getGoodsType()) {
                HuakeGoods huakeGoods = new HuakeGoods(coll.getCid(), "3");
                GoodsDetailClickListener goodsDetailsClickListener = new GoodsDetailClickListener(getActivity(), huakeGoods);
                // The listener is called directly, with a null view, so its own navigation is
                // reused.
                goodsDetailsClickListener.onClick(null);
            } else {
                Intent intent = new Intent(getActivity(), GoodsInfoActivty.class);
                intent.putExtra("who", 3);
                intent.putExtra("goodsId", coll.getCid());
                startActivity(intent);
            }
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
        // Posts a stop of the refresh and load-more indicators one second later;
        // GoodsCollectHandler calls this first for every message.
        handler.postDelayed(new GoodsRefreshRunnable(this), 1000);
    }
}
