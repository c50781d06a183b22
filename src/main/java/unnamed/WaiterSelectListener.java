/*
 * Forwards every message of a chat to the activity's handler as message 3, with the message as its
 * object. WaiterListMessageHandler then adds the sender on that handler's thread rather than
 * inside the listener.
 */
package unnamed;

import net.peltavel.activity.WaiterListActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

class WaiterSelectListener implements MessageListener{
	final WaiterLoginCallback outer;
	
	WaiterSelectListener(WaiterLoginCallback cb){
		this.outer = cb;
	}
	@Override
	public void processMessage(Chat selector, Message waiter) {
		WaiterListActivity.getHandler(outer.activity).sendMessage(WaiterListActivity.getHandler(outer.activity).obtainMessage(3, waiter));
	}
}
