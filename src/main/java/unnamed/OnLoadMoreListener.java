/*
 * A single callback with no arguments that asks the implementer to load the next batch of items.
 */
package unnamed;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener {

	public void onLoadMore();

}
