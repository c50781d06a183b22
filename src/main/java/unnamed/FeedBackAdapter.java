/*
 * Supplies feedback rows to a list view from a caller-owned list of feedback entries. Each row is
 * inflated once, and its views are cached in a FeedBackViewHolder stored as the view's tag. Every
 * bind fills the number, content and time and then rebuilds the reply blocks: one block per reply,
 * or a single block holding the no-reply string when there are none.
 */
package unnamed;

import net.peltavel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.HuaKeFdReplay;
import net.peltavel.entity.HuaKeFeedBack;

public class FeedBackAdapter extends BaseAdapter {

	Context context;
	private List<HuaKeFeedBack> feedBacks;
	private LayoutInflater inflater;
	public FeedBackAdapter(Context context,List<HuaKeFeedBack> feedBacks){
		this.context = context;
		this.feedBacks = feedBacks;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return feedBacks.size();
	}

	public Object getItem(int position) {
		return feedBacks.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBackViewHolder holder ;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.feedback_list_item, null);
			holder = new FeedBackViewHolder(FeedBackAdapter.this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (FeedBackViewHolder)convertView.getTag();
		}
		HuaKeFeedBack feedBack = feedBacks.get(position);
		// Rows are numbered from 1, so position 0 shows "1".
		holder.numberView.setText((position+1)+"");
		holder.contentView.setText(feedBack.getFdContent());
		holder.timeView.setText(feedBack.getCreateTimeString());
		List<HuaKeFdReplay> replays = feedBack.getList();
		holder.replyLayout.removeAllViews();
		if(replays!=null && !replays.isEmpty()){
			// A recycled row's reply blocks are cleared first, so the blocks are always added
			// for the current entry.
			if(holder.replyLayout.getChildCount()==0){
				for(int i=0;i<replays.size();i++){
					LinearLayout replyBlock= (LinearLayout)inflater.inflate(R.layout.feedback_reply_block, null);
					TextView textView = (TextView)replyBlock.findViewById(R.id.reply);
					// Reply text is trimmed of leading and trailing whitespace.
					textView.setText(replays.get(i).getReContent().trim());
					holder.replyLayout.addView(replyBlock);
				}
			}
		}else{
			// Reached when the reply list is null or empty.
			if(holder.replyLayout.getChildCount()==0){
				LinearLayout replyBlock= (LinearLayout)inflater.inflate(R.layout.feedback_reply_block, null);
				TextView textView = (TextView)replyBlock.findViewById(R.id.reply);
				textView.setText(context.getResources().getString(R.string.common_content_no_reoly));
				holder.replyLayout.addView(replyBlock);
			}
		}
		return convertView;
	}

}
