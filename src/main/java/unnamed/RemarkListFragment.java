/*
 * Fetches pages of HuaKeCz records with OrderListTask and shows them in listView. RemarkHandler
 * updates the adapter and page counter when each reply arrives. The first load waits for the
 * lazy-load conditions from BaseListFragment. search restarts paging with a keyword and category,
 * onRefresh restarts without them, and load-more asks for the current page with the last search
 * terms. Tapping a row shows its remark in a RemarkDialog.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.huake.xlistview.XListView;

import net.peltavel.entity.HuaKeCz;

public class RemarkListFragment extends BaseListFragment implements HongBaoCallback, AdapterView.OnItemClickListener {

    /**
     * Set in onCreate; RemarkHandler uses it to build the adapter.
     */
    Context context;
    XListView listView;
    ProgressBar progressBar;
    RechargeAdapter adapter = null;
    private String keyword,category;
    /**
     * The next page to request, starting at 1; RemarkHandler adds one after each successful reply.
     */
    int page = 1;
    /**
     * Wraps RemarkHandler as its callback, so replies are handled on this handler's thread and
     * delayRefresh posts here too.
     */
    private Handler handler = new Handler(new RemarkHandler(this));



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x_list_fragment_order_with_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (XListView) view.findViewById(R.id.listView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // The first page is fetched only when visible also holds; otherwise the request stays
        // pending.
        needLoad = true;
        lazyLoad();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg2) {
        HuaKeCz hkOrders = (HuaKeCz) parent.getItemAtPosition(position);
        RemarkDialog remarkDialog = new RemarkDialog(getActivity(), true);
        remarkDialog.show();
        // A null or empty remark both show a fixed title with placeholder text.
        if ("".equals(hkOrders.getRemark()) || hkOrders.getRemark() == null) {
            remarkDialog.setContent("备注", "暂无备注");
        } else {
            remarkDialog.setContent("备注", hkOrders.getRemark());
        }
        // The confirm button only closes the dialog.
        remarkDialog.confirmButton.setOnClickListener(new RemarkDismissListener(this, remarkDialog));
    }

    public void search(String keyword, String category) {
        this.keyword = keyword;
        this.category = category;
        // Clearing the adapter makes the first reply build a new one instead of appending to the
        // old query's rows; the progress bar stays visible until that reply arrives.
        adapter = null;
        page = 1;
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        new OrderListTask(getActivity(), handler, page, 2, keyword, category).execute();
    }

    @Override
    public void onLoadMore() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Uses page as the last reply left it, along with the stored keyword and category.
        new OrderListTask(getActivity(), handler, page, 2, keyword,category).execute();
    }

    @Override
    public void lazyLoad() {
        // Both inherited flags must hold; clearing needLoad makes this run once until it is set
        // again.
        if (needLoad && visible) {
            new OrderListTask(getActivity(), handler, page, 2, null, null).execute();
            needLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        // keyword and category are left as they were, so a later load-more still sends the last
        // search terms.
        page = 1;
        adapter = null;
        new OrderListTask(getActivity(), handler, page, 2, null, null).execute();
    }

    final void delayRefresh() {
        // Posts a stop of the refresh and load-more indicators one second later; RemarkHandler
        // calls this for every reply.
        handler.postDelayed(new RemarkRefreshRunnable(this), 1000);
    }
}
