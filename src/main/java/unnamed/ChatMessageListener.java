package unnamed;

import net.peltavel.activity.ChatActivity;

class ChatMessageListener implements ImMessageListener {

	final ChatListener listener;
    ChatMessageListener(ChatListener listener){
        this.listener=listener;
    }
    @Override
	public void onMessageReceived(Conversation paramConversation, ImMessage paramImMessage) {
		// Only messages whose member list contains the current user's id reach the handler, as
		// what 2.
		if(paramImMessage.getMembers().contains(ChatActivity.getImClient(listener.activity).getCurrentUser().getId()))
			ChatActivity.getHandler(listener.activity).sendMessage(ChatActivity.getHandler(listener.activity).obtainMessage(2, paramImMessage));
	}

}
