/*
 * Lists games from GameList through a GameAdapter. Tapping an entry with a nonzero id opens a web
 * view titled with the game name, at the game URL with the stored userId appended ("0" when it is
 * missing), passing 3 as the last argument. The only click listener is the back layout, which
 * finishes the activity.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.peltavel.entity.HuakeGame;

import unnamed.GameAdapter;
import unnamed.GameList;
import unnamed.IntentUtil;
import unnamed.PreferenceStore;

public class GamesActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private ListView gameList;
	private PreferenceStore sharedPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_games);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		sharedPrefs = PreferenceStore.getInstance(this);
		gameList = (ListView) findViewById(R.id.ad_list);
		gameList.setOnItemClickListener(this);
		gameList.setAdapter(new GameAdapter(this, GameList.getGames()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HuakeGame game = (HuakeGame) parent.getItemAtPosition(position);
		// Entries with id 0 are ignored on tap; for any other entry a userId of "42" is appended
		// directly to the URL string.
		if (game.getId() != 0) {
			IntentUtil.openWebView(this, game.getName(),
					game.getUrl() + sharedPrefs.getString("userId", "0"),
					3);
		}
	}

	@Override
	public void onClick(View v) {
		// Only back_layout is registered with this listener, so any click here closes the screen.
		finish();
	}
	
}
