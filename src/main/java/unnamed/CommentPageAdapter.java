/*
 * Lists business reviews with name, date, text, star rating, a reply button and a nested block of
 * reply rows. Each bind installs a new ReplyClickListener carrying the current review, which opens
 * the reply screen through the adapter's activity field. Reply rows are built by inflating one
 * small layout per reply into the review's replies container.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import net.peltavel.entity.HuaKeBusinessReview;

/*
 * 留言列表控件
 */
public class CommentPageAdapter extends BaseAdapter {

	/**
	 * Package-private so ReplyClickListener can start an activity from it.
	 */
	Activity activity;
	private List<HuaKeBusinessReview> items;
	private LayoutInflater inflater;

	public CommentPageAdapter(Activity activity,
			List<HuaKeBusinessReview> items) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HuaKeBusinessReview item = items.get(position);
		BusinessReviewViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_merchant_comment, null);
			vh = new BusinessReviewViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.comment_name);
			vh.date = (TextView) convertView.findViewById(R.id.comment_date);
			vh.content = (TextView) convertView
					.findViewById(R.id.comment_content);
			vh.rating = (RatingBar) convertView
					.findViewById(R.id.comment_rating);
			vh.replyButton = (ImageButton) convertView
					.findViewById(R.id.comment_ImageButton_reply);
			vh.repliesLayout = (LinearLayout) convertView
					.findViewById(R.id.comment_replyies_layout);
			convertView.setTag(vh);
		} else {
			vh = (BusinessReviewViewHolder) convertView.getTag();
			// The container is hidden on reuse; the reply check below shows it again when the new
			// review has replies.
			vh.repliesLayout.setVisibility(View.GONE);
		}

		vh.name.setText(item.getUserName());
		vh.date.setText(item.getCreateTimeString());
		vh.content.setText(item.getBusinessContent());
		// The score string is parsed as a float, so a null or non-numeric score throws. A score of
		// "4.5" sets the rating to 4.5.
		vh.rating.setRating(Float.parseFloat(item.getBusinessScores()));
		// A fresh listener replaces the one from any previous bind, so a recycled row's button
		// acts on the review now shown.
		vh.replyButton.setOnClickListener(new ReplyClickListener(this, item));

		if (item.getReplayList() != null && !item.getReplayList().isEmpty()) {
			vh.repliesLayout.setVisibility(View.VISIBLE);
			// Reply rows left from an earlier bind of this row view are removed first, so the
			// container holds exactly one child before the current review's replies are added.
			if (vh.repliesLayout.getChildCount() > 1) {
				vh.repliesLayout.removeViews(1, vh.repliesLayout.getChildCount() - 1);
			}
			if (vh.repliesLayout.getChildCount() == 1) {
				for (HuaKeBusinessReview reply : item.getReplayList()) {

					View itemView = inflater.inflate(
							R.layout.item_replay_comment, null);
					TextView name = (TextView) itemView
							.findViewById(R.id.comment_name);
					TextView date = (TextView) itemView
							.findViewById(R.id.comment_date);
					TextView content = (TextView) itemView
							.findViewById(R.id.comment_content);
					name.setText(reply.getUserName());
					date.setText(reply.getCreateTimeString());
					content.setText(reply.getBusinessContent());
					vh.repliesLayout.addView(itemView);
				}
			}
		} else {
			vh.repliesLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	// 数据合并
	public void addItems(List<HuaKeBusinessReview> list) {
		items.addAll(list);
		this.notifyDataSetChanged();
	}

}
