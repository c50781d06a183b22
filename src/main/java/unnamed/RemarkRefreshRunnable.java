package unnamed;

/**
 * Stops the remark list's refresh and load-more indicators when run, one second after each reply.
 */
class RemarkRefreshRunnable implements Runnable {
    final RemarkListFragment fragment;

     RemarkRefreshRunnable(RemarkListFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
