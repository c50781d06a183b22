/*
 * Stops the owner list's load-more and refresh indicators; stopRefreshing posts it one second
 * after each reply.
 */
package unnamed;

class YhdjOrderReloadRunnable implements Runnable {
    final YhdjOrderFragment owner;

    YhdjOrderReloadRunnable(YhdjOrderFragment owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
    }
}
