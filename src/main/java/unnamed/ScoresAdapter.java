/*
 * Lists score records as rows showing a signed amount, details and a time. The type given to the
 * constructor stays fixed for the adapter's life, so every row shows either gains or deductions.
 * Rows come from layout_scores_item with a ScoresViewHolder tag and are reused through it.
 * addScores appends to the caller's list and refreshes.
 */
package unnamed;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.peltavel.entity.HuaKeUserScores;

/**
 * 用户积分记录列表
 *
 */
public class ScoresAdapter extends BaseAdapter {
	
	Context context;
	private List<HuaKeUserScores> scores;
	private LayoutInflater inflater;
	/**
	 * "1" means gains and any other value means deductions. The constructor always replaces this
	 * default, and its argument must not be null because getView calls equals on it.
	 */
	private String type = "1";
	
	public ScoresAdapter(Context context, List<HuaKeUserScores> scores, String type) {
		this.context = context;
		this.scores = scores;
		this.type = type;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoresViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_scores_item, null);
			holder = new ScoresViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ScoresViewHolder) convertView.getTag();
		}
		HuaKeUserScores score = scores.get(position);
		// For example, a total of 20 shows +20 and the unit_money text in orange when type is "1",
		// and -20 in the layout's own colour otherwise.
		if (type.equals("1")) {
			holder.scoreText.setText("+"+score.getScoresTotal()+" "+context.getResources().getString(R.string.unit_money));
			holder.scoreText.setTextColor(Color.rgb(248, 181, 81));
		} else {
			holder.scoreText.setText("-"+score.getScoresTotal()+" "+context.getResources().getString(R.string.unit_money));
		}
		holder.detailsText.setText(score.getScoresDetails());
		holder.timeText.setText(score.getCreateTime());
		holder.timeText.setTextColor(Color.rgb(143, 141, 141));
		return convertView;
	}

	/**
	 * 添加更多的数据
	 * @param list
	 */
	public void addScores(List<HuaKeUserScores> list) {
		scores.addAll(list);
		notifyDataSetChanged();
	}
	
}
