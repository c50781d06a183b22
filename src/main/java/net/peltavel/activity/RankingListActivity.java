/*
 * Shows the ranking list. onCreate binds the views and starts a single RankingListTask with
 * rankType, and its replies go to a Handler that wraps a RankingListHandler callback. The static
 * accessors give code outside the class rankType, the adapter and the two views; this class never
 * reads them itself.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.RankingAdapter;
import unnamed.RankingListHandler;
import unnamed.RankingListTask;

/**
 * 排行榜：users ranked by gold, with the user's own place above the list.
 */
public class RankingListActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView rankView;
	private ListView rankListView;
	private RankingAdapter rankAdapter;
	/**
	 * The page to request next; RankingListHandler advances it after each reply.
	 */
	private int rankType = 1;
	/**
	 * Built at field initialisation on the thread that creates the activity, so its callback runs
	 * on that thread's looper.
	 */
	private Handler handler = new Handler(new RankingListHandler(this));

	public static int getRankType(RankingListActivity activity) {
		return activity.rankType;
	}

	public static void setRankType(RankingListActivity activity, int rankType) {
		activity.rankType = rankType;
	}

	public static RankingAdapter getRankAdapter(RankingListActivity activity) {
		return activity.rankAdapter;
	}

	public static void setRankAdapter(RankingListActivity activity, RankingAdapter adapter) {
		activity.rankAdapter = adapter;
	}

	public static TextView getRankView(RankingListActivity activity) {
		return activity.rankView;
	}

	public static ListView getRankListView(RankingListActivity activity) {
		return activity.rankListView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_list);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		rankView = (TextView) findViewById(R.id.my_ranking);
		rankListView = (ListView) findViewById(R.id.ranking_list);
		backLayout.setOnClickListener(this);
		// rankType is still 1 here, and this is the only request this class starts.
		new RankingListTask(this, handler, rankType)
				.execute("http://www.server.example/huaKeUserScoresAction/getRankingList.do");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}
}
