/*
 * Feeds a list view with chat messages, drawing each as a row whose left or right bubble is shown
 * according to the message type. The adapter holds the caller's list itself rather than a copy, so
 * addMessage and addMessages change that list and then call notifyDataSetChanged so the view
 * redraws. Rows are recycled through a ChatViewHolder stored in the view's tag.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.ChatMessage;

public class ChatMessageAdapter extends BaseAdapter
{
	private LayoutInflater inflater;

	private List<ChatMessage> messages;

	private Context context;

	public ChatMessageAdapter(Context context, List<ChatMessage> messages)
	{
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	@Override
	public Object getItem(int position)
	{
		return messages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ChatViewHolder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.chat_item, null);

			holder = new ChatViewHolder();
			holder.leftLayout = convertView.findViewById(R.id.leftLayout);
			holder.rightLayout = convertView.findViewById(R.id.rightLayout);
			holder.leftAvatar = (ImageView) convertView.findViewById(R.id.leftAvatar);
			holder.rightAvatar = (ImageView) convertView.findViewById(R.id.rightAvatar);
			holder.leftText = (TextView) convertView.findViewById(R.id.leftText);
			holder.rightText = (TextView) convertView.findViewById(R.id.rightText);
			holder.time = (TextView) convertView.findViewById(R.id.timeText);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ChatViewHolder) convertView.getTag();
			// A recycled row may still show the bubble from its last message, so both sides are
			// hidden here before one of them is made visible below.
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.GONE);
		}

		holder.time.setText(messages.get(position).getTime());

		// type 1 is shown on the right, everything else on the left
		if (messages.get(position).getType() == 1)
		{
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.rightText.setText(messages.get(position).getContent());
		}
		else
		{
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.leftText.setText(messages.get(position).getContent());
		}
		return convertView;
	}

	public void addMessage(ChatMessage message)
	{
		messages.add(message);
		notifyDataSetChanged();
	}

	public void addMessages(List<ChatMessage> messages)
	{
		// Inserts the batch at index 0, ahead of the messages already held, keeping the batch's
		// own order; e.g. held [c, d] plus [a, b] gives [a, b, c, d].
		this.messages.addAll(0, messages);
		notifyDataSetChanged();
	}
}
