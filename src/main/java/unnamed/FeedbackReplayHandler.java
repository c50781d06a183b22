/*
 * Receives a list of reply entries in msg.obj and shows it in the reply list through a new
 * FeedBackAdapter. A null obj leaves the list as it was.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.peltavel.activity.FeedBackReplayActivity;

/**
 * 处理意见反馈后客服给出的回复信息
 */
public class FeedbackReplayHandler extends Handler{
	
	final FeedBackReplayActivity activity;
	public FeedbackReplayHandler(FeedBackReplayActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List huakechats = (List) msg.obj;
		
		if (huakechats != null) {
			// A fresh adapter is built for each message and replaces whatever the list showed
			// before.
			FeedBackAdapter adapter = new FeedBackAdapter(activity, huakechats);
			FeedBackReplayActivity.getReplyList(activity).setAdapter(adapter);
		}
	}

}
