/*
 * Shows the coins-finish screen, calls soundFirst.play when the "soundSwitch" preference (default
 * true) is on and soundFirst exists, then runs a FinishRunnable after 500 ms.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.os.Bundle;
import android.os.Handler;

import unnamed.FinishRunnable;
import unnamed.AppBaseActivity;
import unnamed.PreferenceStore;

public class CoinsActivity extends AppBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coins_finish);

		PreferenceStore prefs = PreferenceStore.getInstance(this);

		if (prefs.getBoolean("soundSwitch", true) && soundFirst != null)
			soundFirst.play(1, 1, 1, 0, 0, 1);

		new Handler().postDelayed(new FinishRunnable(this), 500);
	}

	/**
	 * Empty on purpose, so Back does nothing while the delayed runnable is pending.
	 */
	@Override
	public void onBackPressed()
	{
	}
}
