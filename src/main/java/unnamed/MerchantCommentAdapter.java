/*
 * Shows a merchant's reviews as rows holding the name with time, the text, a star rating and a
 * container of reply rows. Views are cached in a BusinessReviewListViewHolder kept as each row's
 * tag. On each bind, the reply container's visibility is decided by whether the review has
 * replies. addItems grows the list that was given to the constructor and refreshes the widget.
 */
package unnamed;

import net.peltavel.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.HuaKeBusinessReview;

/**
 * 留言列表控件
 */
public class MerchantCommentAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The empty list created here is replaced by the constructor argument, so addItems appends to
     * the caller's own list.
     */
    private List<HuaKeBusinessReview> items = new ArrayList<HuaKeBusinessReview>();
    private LayoutInflater inflater;

    public MerchantCommentAdapter(Activity activity, List<HuaKeBusinessReview> items) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessReviewListViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_merchant_comment_item2, null);
            vh = new BusinessReviewListViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.comment_name_content);
            vh.content = (TextView) convertView.findViewById(R.id.merchant_info_comment);
            vh.rating = (RatingBar) convertView.findViewById(R.id.ratingBar);
            vh.repliesLayout = (LinearLayout) convertView.findViewById(R.id.merchant_info_reply_container);
            convertView.setTag(vh);
        } else {
            vh = (BusinessReviewListViewHolder) convertView.getTag();
        }

        HuaKeBusinessReview item = items.get(position);

        // Name and time share one view, separated by two spaces.
        vh.name.setText(item.getUserName() + "  " + item.getCreateTimeString());
        vh.content.setText(item.getBusinessContent());
        // A null or non-numeric score makes parseFloat throw before the row is returned.
        vh.rating.setRating(Float.parseFloat(item.getBusinessScores()));

        if (item.getReplayList() != null && !item.getReplayList().isEmpty()) {
            vh.repliesLayout.setVisibility(View.VISIBLE);
            // Rows left by an earlier bind of this row view are removed first, so the container
            // again holds only its first child before this review's rows are appended.
            if (vh.repliesLayout.getChildCount() > 1) {
                vh.repliesLayout.removeViews(1, vh.repliesLayout.getChildCount() - 1);
            }
            if (vh.repliesLayout.getChildCount() == 1)//避免重复添加
            {
                // Each reply gets its own inflated row, filled with the reply's user name, time
                // and text.
                for (HuaKeBusinessReview reply : item.getReplayList()) {
                    View itemView = inflater.inflate(R.layout.item_replay_comment, null);
                    TextView name = (TextView) itemView.findViewById(R.id.comment_name);
                    TextView time = (TextView) itemView.findViewById(R.id.comment_date);
                    TextView comment = (TextView) itemView.findViewById(R.id.comment_content);
                    name.setText(reply.getUserName());
                    time.setText(reply.getCreateTimeString());
                    comment.setText(reply.getBusinessContent());
                    vh.repliesLayout.addView(itemView);
                }
            }
        } else {
            // The container is hidden when the reply list is null or empty, but rows added earlier
            // remain inside it.
            vh.repliesLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    //数据合并
    public void addItems(List<HuaKeBusinessReview> list) {
        items.addAll(list);
        this.notifyDataSetChanged();
    }
}
