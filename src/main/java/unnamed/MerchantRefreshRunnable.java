package unnamed;

/**
 * Stops the merchant list's refresh and load-more indicators when run, one second after each load
 * reply.
 */
class MerchantRefreshRunnable implements Runnable {
    final MerchantCollectFragment fragment;

     MerchantRefreshRunnable(MerchantCollectFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
