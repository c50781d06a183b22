/*
 * Main-thread handler for ChatActivity keyed on msg.what: 1 scrolls the list to its end, 2 adds an
 * incoming XMPP message as a received entry, 3 adds a page of history and advances the page
 * counter, and 4 only ends the pull-to-refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.peltavel.activity.ChatActivity;
import net.peltavel.entity.ChatMessage;

public class ChatHandler extends Handler {

	final ChatActivity activity;
    public ChatHandler(ChatActivity activity){
        this.activity=activity;
    }
    @SuppressWarnings("unchecked")
    @Override
	public void handleMessage(Message msg) {
    	switch(msg.what){
    	case 1:
    		ChatActivity.getListView(activity).setSelection(ChatActivity.getAdapter(activity).getCount());
    		break;
    	case 2:
    		org.jivesoftware.smack.packet.Message im = (org.jivesoftware.smack.packet.Message) msg.obj;
    		if(im != null){
    			String date = SimpleDateFormat.getInstance().format(new Date());
   				// The received entry gets type 2 and is stamped with the local time of arrival,
   				// not a time from the packet.
   				ChatActivity.getAdapter(activity).addMessage(new ChatMessage(im.getBody(), date, 2));
    		}
    		// Posted even when the packet is null, so each what-2 message ends with a scroll to
    		// the bottom.
    		ChatActivity.getHandler(activity).sendEmptyMessage(1);
    		break;
    	case 3:
    		List<ChatMessage> messageList = (List<ChatMessage>) msg.obj;
    		List<ChatMessage> list4 = new ArrayList<ChatMessage>();
    		// History is walked last to first, so list4 holds it reversed; senders equal to the
    		// trimmed own account become type 1, others type 2, and the time comes from the
    		// creation date.
    		for(int i=messageList.size()-1; i>=0; i--){
    			if(messageList.get(i).getSender().equals(ChatActivity.trimAccountOf(activity, ChatActivity.getUserName(activity)))){
    				messageList.get(i).setType(1);
    			}else{
    				messageList.get(i).setType(2);
    			}
    			messageList.get(i).setTime(messageList.get(i).getCreatedate());
    			list4.add(messageList.get(i));
    		}
   			ChatActivity.getAdapter(activity).addMessages(list4);
   			ChatActivity.setCurrentPage(activity, ChatActivity.getCurrentPage(activity)+1);
   			ChatActivity.getListView(activity).stopRefresh();
    		break;
    	case 4:
    		ChatActivity.getListView(activity).stopRefresh();
    		break;
    	}
	}
}
