/*
 * Handler callback for ContactActivity: on what 1 it appends the received members to the full
 * member list and rebuilds the sections from that batch.
 */
package unnamed;

import android.os.Message;

import java.util.List;

import net.peltavel.activity.ContactActivity;

@SuppressWarnings("unchecked")
public class ContactHandlerCallback implements android.os.Handler.Callback {

	final ContactActivity activity;
    public ContactHandlerCallback(ContactActivity activity){
        this.activity=activity;
    }
    @Override
	public boolean handleMessage(Message msg) {

		switch(msg.what){
		case 1:
			List ms = (List) msg.obj;
			ContactActivity.getAllMembers(activity).addAll(ms);
			ContactActivity.setSections(activity, ms);
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
