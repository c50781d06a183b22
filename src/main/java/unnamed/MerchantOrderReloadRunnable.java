/*
 * Stops the owner list's load-more and refresh indicators; stopRefreshing posts it one second
 * after each fetch reply.
 */
package unnamed;

class MerchantOrderReloadRunnable implements Runnable {
    final MerchantOrderListFragment owner;

    MerchantOrderReloadRunnable(MerchantOrderListFragment owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
    }
}
