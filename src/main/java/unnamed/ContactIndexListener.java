/*
 * Jumps the contact list to the position stored for the selected index letter; a letter with no
 * stored position leaves the list where it is.
 */
package unnamed;

import net.peltavel.activity.ContactActivity;

public class ContactIndexListener implements SearchTextListener {
	
	final ContactActivity activity;
    public ContactIndexListener(ContactActivity activity){
        this.activity=activity;
    }
    @Override
	public void onSectionSelected(String text) {
		if(ContactActivity.getSectionPositions(activity).get(text) != null)
				ContactActivity.getContactList(activity).setSelection((Integer) ContactActivity.getSectionPositions(activity).get(text));
	}

}
