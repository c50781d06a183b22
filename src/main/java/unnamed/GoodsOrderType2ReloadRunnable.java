/*
 * Stops the owner list's load-more and refresh indicators; stopRefreshing posts it one second
 * after each reply.
 */
package unnamed;

class GoodsOrderType2ReloadRunnable implements Runnable {
    final GoodsOrderType2Fragment owner;

    GoodsOrderType2ReloadRunnable(GoodsOrderType2Fragment owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
    }
}
