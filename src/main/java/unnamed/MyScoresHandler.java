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
		MyScoresActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		MyScoresActivity.getScoreList(activity).setVisibility(View.VISIBLE);
		MyScoresActivity.getScoreList(activity).stopLoadMore();
		// The footer progress bar hides for every page, even an empty one.
		MyScoresActivity.getProgressBar(activity).setVisibility(View.GONE);
		// A failed request (what 2) adds no page.
		if (msg.what == 2) {
			MyScoresActivity.getToggleButton(activity).setEnabled(true);
			return;
		}
		MyScoresActivity.getFooterLayout(activity).setVisibility(View.VISIBLE);
		// Every other message is taken as one page of scores; a null page counts as empty.
		List scores = (List)msg.obj;
		if(scores == null)
			scores = new ArrayList();
		// Fewer than 10 scores hides the load-more view that was shown just above.
		if(scores.size() < 10)
			MyScoresActivity.getFooterLayout(activity).setVisibility(View.GONE);
		if(MyScoresActivity.getCurrentResult(activity) == null) {
			MyScoresActivity.setCurrentResult(activity,new ScoresAdapter(activity, scores, MyScoresActivity.getScoreType(activity)));
			MyScoresActivity.getScoreList(activity).setAdapter(MyScoresActivity.getCurrentResult(activity));
		} else {
			MyScoresActivity.getCurrentResult(activity).addScores(scores);
		}
		// The title and page number update only after the rows have been added.
		MyScoresActivity.getToggleButton(activity).setEnabled(true);
		MyScoresActivity.refreshTypeButtons(activity);
		MyScoresActivity.nextPageIndex(activity);
	}

}
