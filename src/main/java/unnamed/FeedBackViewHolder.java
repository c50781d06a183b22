/*
 * Looks up and keeps the number, content, time and reply-container views of one feedback row.
 * FeedBackAdapter can then bind data without repeating findViewById calls.
 */
package unnamed;

import net.peltavel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class FeedBackViewHolder {
	final FeedBackAdapter adapter;
	View rootView;
	TextView numberView;
	TextView contentView;
	TextView timeView;
	LinearLayout replyLayout;
	public FeedBackViewHolder(FeedBackAdapter feedBackAdapter,
			View convertView) {
		this.adapter = feedBackAdapter;
		rootView = convertView;
		numberView = (TextView)rootView.findViewById(R.id.feedback_number);
		contentView = (TextView)rootView.findViewById(R.id.content);
		timeView = (TextView)rootView.findViewById(R.id.posttime);
		// The adapter empties and refills this container on every bind.
		replyLayout = (LinearLayout)rootView.findViewById(R.id.reply_layout);
	}
	
}
