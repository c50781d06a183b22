/*
 * Lets the user rate and review a merchant whose name, phone, address and image URL arrive as
 * intent extras. initViews must run before fillMerchantInfo, because it sets the intent field that
 * fillMerchantInfo reads. submitComment validates the input and starts ReviewAddTask with the
 * "orgId" extra, the score, the text and the "isWho" value.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ReviewAddTask;
import unnamed.ToastUtil;

public class CommentMerchantActivity extends Activity
		implements
			View.OnClickListener
{
	private LinearLayout backButton;

	private Intent intent;

	private ImageView logoView;
	private Button submitButton;
	private TextView merchantNameView, phoneView, addressView;
	private EditText commentEdit;
	private RatingBar ratingBar;
	/**
	 * Both are overwritten from the widgets on every submit attempt.
	 */
	private float score = 0;
	private String commentText;

	private int who;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_merchant);

		initViews();
		fillMerchantInfo();
	}

	public void initViews()
	{
		merchantNameView = (TextView) findViewById(R.id.tvMerchantName);
		phoneView = (TextView) findViewById(R.id.tvMerchantPhone);
		addressView = (TextView) findViewById(R.id.tvMerchantAddress);

		logoView = (ImageView) findViewById(R.id.ivMerchantLogo);
		backButton = (LinearLayout) findViewById(R.id.backBtnComment);
		submitButton = (Button) findViewById(R.id.btnSubmitComment);
		commentEdit = (EditText) findViewById(R.id.etComment);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);

		intent = getIntent();
		// Defaults to 0 when "isWho" is missing and is passed unchanged to the submit task.
		who = intent.getIntExtra("isWho", 0);
	}

	public void fillMerchantInfo()
	{
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		merchantNameView.setText(intent.getStringExtra("merName"));
		phoneView.setText(intent.getStringExtra("merPhone"));
		addressView.setText(intent.getStringExtra("merAddress"));

		ImageLoader.getInstance().displayImage(intent.getStringExtra("merImg"), logoView);
	}

	public void submitComment()
	{
		commentText = commentEdit.getText().toString();
		score = ratingBar.getRating();
		// Checks run in order and the first failure only shows a toast: empty text, then more than
		// 140 characters, then a rating of 0 or less. For example, 141 characters with four stars
		// is rejected for length. Text made only of spaces passes the empty check.
		int num = commentText.length();
		if ("".equals(commentText))
		{
			ToastUtil.show(this, "评论不能为空");
		}
		else if (num > 140)
		{
			ToastUtil.show(this, "您的评论太长");
		}
		else if (score <= 0)
		{
			ToastUtil.show(this, "请评分");
		}
		else
		{
			// The float score is turned into text by concatenation (4 stars gives "4.0"); a
			// missing "orgId" becomes 0.
			new ReviewAddTask(this, intent.getIntExtra("orgId", 0), score
					+ "", commentText, who).execute();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtnComment :
				finish();
				break;

			case R.id.btnSubmitComment :
				submitComment();
				break;

			default :
				break;
		}

	}

}
