/*
 * Turns the list of configuration entries delivered by a message with code 2 into contact members
 * and hands them to the city-selection activity for display; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.SelectCityActivityNew;
import net.peltavel.entity.ContactMember;
import net.peltavel.entity.HuaKeConfigure;

/**
 * 
 * 城市选择列表异步处理类
 * 
 */
public class ContactListHandler extends Handler {

	final SelectCityActivityNew activity;

	public ContactListHandler(SelectCityActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 2:
			List<ContactMember> members = new ArrayList<ContactMember>();
			// The static city list is replaced with a new list holding the delivered entries, so
			// earlier contents never carry over between loads.
			SelectCityActivityNew.cities = new ArrayList<HuaKeConfigure>();
			SelectCityActivityNew.cities.addAll((List<HuaKeConfigure>) msg.obj);
			for (HuaKeConfigure city : (List<HuaKeConfigure>) msg.obj) {
				ContactMember member = new ContactMember();
				member.setContact_id(city.getFconfigureid());
				member.setContact_name(city.getConfigureName());
				member.setContact_phone("13000000000");
				member.setHuakeUser(false);
				// The sort key is the first character of the name's pinyin, so a name whose pinyin
				// starts with "b" gets the key "b"; an empty pinyin string would make substring
				// throw.
				member.setSortKey(PinyinUtil.toPinyin(
						city.getConfigureName()).substring(0, 1));
				members.add(member);
			}
			SelectCityActivityNew.showMembers(activity, members);

			break;
		}
	}

}
