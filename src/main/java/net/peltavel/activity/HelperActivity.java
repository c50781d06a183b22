/*
 * Shows a help screen whose back bar takes its background from the "imgId" extra. Any click
 * finishes the screen, first setting refreshRequested when the "bool" extra is true.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import net.peltavel.R;

public class HelperActivity extends Activity implements OnClickListener {
	/**
	 * This class only ever sets it to true.
	 */
	public static boolean refreshRequested = false;

	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_helper);

		backLayout = (LinearLayout) findViewById(R.id.ll_helper_back);

		backLayout.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt returns 0 when extras exist but have no imgId entry.
			int image = extras.getInt("imgId");
			backLayout.setBackgroundResource(image);
		}

	}

	@Override
	public void onClick(View v) {
		boolean bool = getIntent().getBooleanExtra("bool", false);
		if (bool) {
			HelperActivity.refreshRequested = true;
		}
		finish();
	}

}
