/*
 * Runnable that ends both the pull-to-refresh and load-more animations on
 * MerchantCommentActivity's list view when it runs.
 */
package unnamed;

import net.peltavel.activity.MerchantCommentActivity;

public class CommentRefreshTask implements Runnable {
	MerchantCommentActivity activity;
	
	public CommentRefreshTask(MerchantCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void run() {
        MerchantCommentActivity.getListView(activity).stopRefresh();
        MerchantCommentActivity.getListView(activity).stopLoadMore();
    } 
}
