/*
 * Redraws the owner's current money-detail rows if an adapter exists. It then starts a
 * HuaKeMoneyDetailTask for the owner's page, category and keyword, which replies on the owner's
 * handler, and calls stopRefreshing.
 */
package unnamed;

class NotifyRefreshRunnable implements Runnable {
    final SecondPullListFragment owner;

    NotifyRefreshRunnable(SecondPullListFragment owner) {
        this.owner = owner;
    }

    public void run() {
        // The adapter is null until the first page has arrived, so the redraw is skipped before
        // then.
        if (this.owner.adapter != null) {
            this.owner.adapter.notifyDataSetChanged();
        }
        HuaKeMoneyDetailTask task = new HuaKeMoneyDetailTask(this.owner.context, this.owner.handler, 2, this.owner.page, this.owner.category, this.owner.keyword);
        task.execute(new Void[0]);
        this.owner.stopRefreshing();
    }
}
