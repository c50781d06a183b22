/*
 * Adapts a chat Roster into a list, building it once: each roster entry is wrapped in a HuakeMsg.
 * Each row shows the entry's name and its message count. addWaiter routes incoming messages to
 * rows by the sender's bare address, markRead empties a row, and both refresh the list. Entries
 * added to the roster after construction never get a row.
 */
package unnamed;

import net.peltavel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.WaiterListActivity;
import net.peltavel.entity.HuakeMsg;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 客服列表：名册中的每个客服一行（HuakeMsg），显示客服名和未读消息数。
 */
public class WaiterListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Rows keep the order of roster.getEntries(), and a row's position doubles as its item id.
	 */
	private List<HuakeMsg> msgs = new ArrayList<HuakeMsg>();

	public WaiterListAdapter(WaiterListActivity activity, Roster roster)
	{
		inflater = LayoutInflater.from(activity);
		for (RosterEntry entry : roster.getEntries())
		{
			msgs.add(new HuakeMsg(entry));
		}
	}

	@Override
	public int getCount()
	{
		return msgs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Inflated with a null parent, so layout_ attributes on the item's root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_waiter, null);
		}
		HuakeMsg msg = msgs.get(position);
		((TextView) convertView.findViewById(R.id.tvWaiterName)).setText(msg.getEntry().getName());
		TextView countView = (TextView) convertView.findViewById(R.id.tvMsgCount);
		countView.setText(String.valueOf(msg.getMsgCount()));
		// A count of zero hides the badge and its space.
		countView.setVisibility(msg.getMsgCount() > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * 收到客服消息：记到发送者那一行的未读消息里。
	 */
	public void addWaiter(Message message)
	{
		// parseBareAddress drops the resource part, so "a@host/phone" becomes "a@host" and can
		// match a roster user id.
		String from = StringUtils.parseBareAddress(message.getFrom());
		for (HuakeMsg msg : msgs)
		{
			// A sender without a roster row is ignored. Matching rows each get the message.
			if (msg.getEntry().getUser().equals(from))
			{
				msg.addMessage(message);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 打开对话后清空该客服的未读消息。
	 */
	public void markRead(HuakeMsg msg)
	{
		msg.clearMessage();
		notifyDataSetChanged();
	}
}
