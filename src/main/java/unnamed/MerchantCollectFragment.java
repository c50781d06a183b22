/*
 * Shows the user's collected merchants in a list. Loading starts a CollectListTask that reports to
 * a MerchantCollectHandler. The handler keeps entries of collect type 1 and writes listView,
 * emptyView, collects and adapter here. Data is fetched when the view is created, again on each
 * resume and on load-more. Tapping a row opens its merchant's details.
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

import net.peltavel.activity.MerchantDetailsActivity;
import net.peltavel.entity.HuaKeCollect;

@SuppressLint("HandlerLeak")
public class MerchantCollectFragment extends Fragment implements
        HongBaoCallback, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Package-private so MerchantCollectHandler and MerchantRefreshRunnable can read and replace
     * them.
     */
    XListView listView;
    InfoCollectAdapter adapter;
    List<HuaKeCollect> collects;
    TextView emptyView;

    private Handler handler = new MerchantCollectHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x_list_fragment_info, container, false);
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
        // Runs on every resume; on first display this comes after the load from onViewCreated, so
        // two requests go out.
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
        // Collect type 1 is the same test the handler uses to fill the list, so every listed row
        // opens MerchantDetailsActivity with its id as merid.
        if (coll.getCollectType().intValue() == 1) {
            Intent intent = new Intent(getActivity(),
                    MerchantDetailsActivity.class);
            intent.putExtra("merid", coll.getCid());
            startActivity(intent);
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
        handler.postDelayed(new MerchantRefreshRunnable(this), 1000);
    }
}
