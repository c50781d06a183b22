package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.activity.MyScoresActivity;

public class MyScoresHandler extends Handler {
	
	final MyScoresActivity activity;

	public MyScoresHandler(MyScoresActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		MyScoresActivity.getLoadingView(activity).setVisibility(View.GONE);
		MyScoresActivity.getListView(activity).setVisibility(View.VISIBLE);
		MyScoresActivity.getListView(activity).stopLoadMore();
		// The empty view hides for every page, even an empty one.
		MyScoresActivity.getEmptyView(activity).setVisibility(View.GONE);
		MyScoresActivity.getLoadMoreView(activity).setVisibility(View.VISIBLE);
		// Every message is taken as one page of scores; a null page counts as empty.
		List scores = (List)msg.obj;
		if(scores == null)
			scores = new ArrayList();
		// Fewer than 10 scores hides the load-more view that was shown just above.
		if(scores.size() < 10)
			MyScoresActivity.getLoadMoreView(activity).setVisibility(View.GONE);
		if(MyScoresActivity.getAdapter(activity) == null) {
			MyScoresActivity.setAdapter(activity,new ScoresAdapter(activity, scores, MyScoresActivity.getScoreType(activity)));
			MyScoresActivity.getListView(activity).setAdapter(MyScoresActivity.getAdapter(activity));
		} else {
			MyScoresActivity.getAdapter(activity).addScores(scores);
		}
		// The title and total update only after the rows have been added.
		MyScoresActivity.getFilterButton(activity).setEnabled(true);
		MyScoresActivity.updateTitle(activity);
		MyScoresActivity.updateTotal(activity);
	}

}
