/*
 * Runnable that finishes CoinsActivity when run, so closing the screen can be posted as a task.
 */
package unnamed;

import net.peltavel.activity.CoinsActivity;

public class FinishRunnable implements Runnable {
	
	final CoinsActivity activity;
    public FinishRunnable(CoinsActivity activity){
        this.activity=activity;
    }
    @Override
	public void run() {
		activity.finish();
	}
}
