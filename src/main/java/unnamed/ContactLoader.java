package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.peltavel.entity.ContactMember;

/**
 * 读取手机通讯录：one ContactMember per phone number. The member's sortKey is the upper-case
 * first letter of the contact's sort key, or "#" when that does not start with a letter; the list
 * is ordered by it, in the contacts' order within one letter.
 */
public class ContactLoader {

	public static List<ContactMember> loadContacts(Context context) {
		List<ContactMember> members = new ArrayList<ContactMember>();
		Cursor cursor = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key" },
				null, null, "sort_key");
		if (cursor == null) {
			return members;
		}
		while (cursor.moveToNext()) {
			ContactMember member = new ContactMember();
			member.setContact_id(cursor.getInt(0));
			member.setContact_name(cursor.getString(1));
			member.setContact_phone(cursor.getString(2));
			String sortKey = cursor.getString(3);
			if (sortKey != null && sortKey.matches("^[a-zA-Z].*$")) {
				member.setSortKey(sortKey.substring(0, 1).toUpperCase());
			} else {
				member.setSortKey("#");
			}
			members.add(member);
		}
		cursor.close();
		// "#" sorts before the letters, as the section keys do.
		Collections.sort(members, new Comparator<ContactMember>() {
			@Override
			public int compare(ContactMember lhs, ContactMember rhs) {
				return lhs.getSortKey().compareTo(rhs.getSortKey());
			}
		});
		return members;
	}
}
