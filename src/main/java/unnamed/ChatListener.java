/*
 * Attaches a ChatMessageListener to every chat the Smack chat manager creates, local or remote, so
 * its incoming messages can reach ChatActivity's handler.
 */
package unnamed;

import net.peltavel.activity.ChatActivity;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

public class ChatListener implements ChatManagerListener {

	final ChatActivity activity;
    public ChatListener(ChatActivity activity){
        this.activity=activity;
    }
    @Override
	public void chatCreated(Chat chat, boolean createdLocally) {

		chat.addMessageListener(new ChatMessageListener(this));
	}

}
