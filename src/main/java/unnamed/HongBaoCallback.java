package unnamed;

import com.huake.xlistview.XListView;

/**
 * 下拉刷新、上拉加载监听：the XListView listener (onRefresh, onLoadMore) as the screens that
 * implement it hand themselves to XListView.setXListViewListener.
 */
public interface HongBaoCallback extends XListView.IXListViewListener {

}
