package unnamed;

/**
 * Stops the service list's refresh and load-more indicators when run, one second after each load
 * reply.
 */
class ServiceRefreshRunnable implements Runnable {
    final ServiceCollectFragment fragment;

     ServiceRefreshRunnable(ServiceCollectFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
