package unnamed;

import net.peltavel.activity.ChatActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

class ChatMessageListener implements MessageListener {

	final ChatListener listener;
    ChatMessageListener(ChatListener listener){
        this.listener=listener;
    }
    @Override
	public void processMessage(Chat chat, Message message) {
		// Only messages sent by the contact currently selected in the waiter list reach the
		// handler, as what 2.
		if(message.getFrom().contains(ChatActivity.getWaiterList(listener.activity).getCurrentEntry().getUser()))
			ChatActivity.getHandler(listener.activity).sendMessage(ChatActivity.getHandler(listener.activity).obtainMessage(2, message));
	}

}
