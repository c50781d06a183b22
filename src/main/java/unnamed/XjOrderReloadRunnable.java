/*
 * Stops the owner list's load-more and refresh indicators; stopRefreshing posts it one second
 * after each reply.
 */
package unnamed;

class XjOrderReloadRunnable implements Runnable {
    final XjOrderFragment owner;

    XjOrderReloadRunnable(XjOrderFragment owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
    }
}
