/*
 * Ends both the pull-to-refresh and the load-more indicators on the nearby activity's list view,
 * so the list leaves its busy state.
 */
package unnamed;

import net.peltavel.activity.NearByBusnisessActivity;

public class NearByRefreshRunnable implements Runnable {
   final NearByBusnisessActivity activity;

   public NearByRefreshRunnable(NearByBusnisessActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      NearByBusnisessActivity.getListView(this.activity).stopRefresh();
      NearByBusnisessActivity.getListView(this.activity).stopLoadMore();
   }
}
