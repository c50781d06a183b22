/*
 * Opens MerchantReplyActivity for the review captured at construction when the reply button is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.peltavel.activity.MerchantReplyActivity;
import net.peltavel.entity.HuaKeBusinessReview;

public class ReplyClickListener implements View.OnClickListener {

	final CommentPageAdapter adapter;
	private HuaKeBusinessReview review;
	
	public ReplyClickListener(CommentPageAdapter adapter, HuaKeBusinessReview review)
	{
		this.adapter = adapter;
		this.review= review;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.activity, MerchantReplyActivity.class);
		// The review is sent under the key "comment", which the receiving screen must use to read
		// it.
		intent.putExtra("comment",review);
		adapter.activity.startActivity(intent);
		
	}

}
