/*
 * Shows feedback replies. onCreate inflates the layout, wires the back button to finish, and
 * starts FeedBackListTask with a FeedbackReplayHandler bound to this activity. The static
 * getReplyList exposes the private ListView (id bill_list) to outside code.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.FeedbackReplayHandler;
import unnamed.FeedBackListTask;

@SuppressLint("HandlerLeak")
public class FeedBackReplayActivity extends Activity implements View.OnClickListener {

	private ListView replyList;
	private LinearLayout backLayout;
	private Handler replyHandler = new FeedbackReplayHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_reply);
		initViews();
		// The task starts after initViews, so replyList is already assigned before any result can
		// reach it.
		new FeedBackListTask(this, replyHandler).execute();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		replyList = (ListView) findViewById(R.id.bill_list);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}
	
	public static ListView getReplyList(FeedBackReplayActivity f) {
		return f.replyList;
	}
}
