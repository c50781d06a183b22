/*
 * Attaches a WaiterSelectListener to every chat the Smack chat manager creates, so that every
 * incoming message of any chat reaches the activity's handler.
 */
package unnamed;

import net.peltavel.activity.WaiterListActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

public class WaiterLoginCallback implements ChatManagerListener {
	final WaiterListActivity activity;
	
	public WaiterLoginCallback(WaiterListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void chatCreated(Chat selector, boolean success) {
		selector.addMessageListener(new WaiterSelectListener(this));
	}

}
