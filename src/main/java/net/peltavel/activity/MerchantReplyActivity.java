/*
 * Lets a merchant type a reply to a review that arrives in the launching intent under the
 * "comment" extra. The reply is submitted through ReplyReviewTask when the submit button is
 * pressed.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.peltavel.entity.HuaKeBusinessReview;

import unnamed.ReplyReviewTask;

public class MerchantReplyActivity extends Activity implements View.OnClickListener {

    private EditText replyEditText;
    private Button replyButton;
    private HuaKeBusinessReview review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantreply);
        initViews();
    }

    public void initViews() {
        replyEditText = (EditText) findViewById(R.id.edittxt_com_modify);
        replyButton = (Button) findViewById(R.id.btn_submit_comment);
        replyButton.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras; getExtras returns null without them, and this line would
        // then throw. The stored review is used later only for its business id.
        review = (HuaKeBusinessReview) bundle.get("comment");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.btn_submit_comment:
            String reply = replyEditText.getText().toString();
            // Empty input is ignored without feedback. Only the review's business id and the reply
            // text are passed to the task.
            if (!TextUtils.isEmpty(reply)) {
                new ReplyReviewTask(this, review.getBusinessId(), reply).execute();
            }
            break;
        default:
            break;
        }
    }

}
