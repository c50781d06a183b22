/*
 * Stops the goods list's refresh and load-more indicators when run, one second after each load
 * reply.
 */
package unnamed;

class GoodsRefreshRunnable implements Runnable {
    final GoodsCollectFragment fragment;

     GoodsRefreshRunnable(GoodsCollectFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
