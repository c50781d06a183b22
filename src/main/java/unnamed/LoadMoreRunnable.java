/*
 * Starts a HuaKeMoneyDetailTask for the owner's current page, category and keyword, which replies
 * on the owner's handler, and then calls the owner's stopRefreshing.
 */
package unnamed;

class LoadMoreRunnable implements Runnable {
    final SecondPullListFragment owner;

    LoadMoreRunnable(SecondPullListFragment owner) {
        this.owner = owner;
    }

    public void run() {
        HuaKeMoneyDetailTask task = new HuaKeMoneyDetailTask(this.owner.context, this.owner.handler, 2, this.owner.page, this.owner.category, this.owner.keyword);
        task.execute(new Void[0]);
        this.owner.stopRefreshing();
    }
}
