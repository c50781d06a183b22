/*
 * Binds ranking entries to list rows. The place number comes from the row position, so the list
 * must already be in rank order. Avatars load asynchronously through the shared ImageLoader.
 * setData swaps the backing list and refreshes the view. The constructor and setData both turn
 * null into an empty list, so getCount and getView always have a list to read.
 */
package unnamed;

import net.peltavel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.RankingListActivity;
import net.peltavel.entity.HuakeRanking;

/**
 * 排行榜：one row per user, in the order the server ranks them, with the place, avatar, nickname
 * and gold. A null list (failed request) shows no rows.
 */
public class RankingAdapter extends BaseAdapter {

	private List<HuakeRanking> rankings;
	private LayoutInflater inflater;

	public RankingAdapter(RankingListActivity activity, List<HuakeRanking> rankings) {
		this.rankings = rankings == null ? new ArrayList<HuakeRanking>() : rankings;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Replaces the rows with a new list.
	 */
	public void setData(List<HuakeRanking> rankings) {
		this.rankings = rankings == null ? new ArrayList<HuakeRanking>() : rankings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder holder;
		// Only a new row inflates the layout and looks up its four views; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ranking_list, null);
			holder = new RankingViewHolder();
			holder.placeView = (TextView) convertView.findViewById(R.id.ranking_place);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.ranking_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.ranking_name);
			holder.scoresView = (TextView) convertView.findViewById(R.id.ranking_scores);
			convertView.setTag(holder);
		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}
		HuakeRanking ranking = rankings.get(position);
		// Places are 1-based, so position 0 shows "1".
		holder.placeView.setText(String.valueOf(position + 1));
		ImageLoader.getInstance().displayImage(ranking.getUserImg(), holder.avatarView);
		holder.nameView.setText(ranking.getUserNickName());
		// The score is joined as is, so 120 shows as "120 金币".
		holder.scoresView.setText(ranking.getUserScores() + " 金币");
		return convertView;
	}
}
