package unnamed;

import net.peltavel.activity.ChatActivity;

/**
 * Attaches a ChatMessageListener to each conversation once it reports ready.
 */
public class ChatListener implements ConversationListener {

	final ChatActivity activity;
    public ChatListener(ChatActivity activity){
        this.activity=activity;
    }
    @Override
	public void onConversationReady(Conversation paramConversation, boolean paramBoolean) {

		paramConversation.setMessageListener(new ChatMessageListener(this));
	}

}
