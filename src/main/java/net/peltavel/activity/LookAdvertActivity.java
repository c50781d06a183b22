/*
 * Lists adverts for the user's city and opens a detail screen when a row is tapped. If
 * App.location is already known, AdvertisingTask fetches that city's adverts right away. Otherwise
 * a LocationService starts with AdvertLocationListener, which reaches the list, adapter, handler
 * and service through the static accessors. AdvertListHandler stores adverts and adapter through
 * the setters. The static instance exposes the live activity until onDestroy.
 */
package net.peltavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocationListener;

import java.util.List;

import net.peltavel.App;
import net.peltavel.R;
import net.peltavel.entity.HuaKeAdvertising;

import unnamed.AdvertAdapter;
import unnamed.AdvertListHandler;
import unnamed.AdvertLocationListener;
import unnamed.AdvertisingTask;
import unnamed.LocationService;

public class LookAdvertActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Set in onCreate; cleared in onDestroy only if it still points to this activity, so an older
	 * instance finishing does not wipe a newer one.
	 */
	public static LookAdvertActivity instance;
	private LinearLayout backLayout;
	private ListView listView;
	private AdvertAdapter adapter;
	private List<HuaKeAdvertising> adverts;

	public static AdvertAdapter getAdapter(final LookAdvertActivity activity) {
		return activity.adapter;
	}

	public static AdvertAdapter setAdapter(final LookAdvertActivity activity,
			final AdvertAdapter advertAdapter) {
		return activity.adapter = advertAdapter;
	}

	public static List setAdverts(final LookAdvertActivity activity,
			final List list) {
		return activity.adverts = list;
	}

	public static List getAdvertList(final LookAdvertActivity activity) {
		return activity.adverts;
	}

	public static ListView getListView(final LookAdvertActivity activity) {
		return activity.listView;
	}

	/**
	 * Messages are handled by AdvertListHandler as the Handler's callback.
	 */
	private Handler handler = new Handler(new AdvertListHandler(this));

	public static Handler getHandler(final LookAdvertActivity activity) {
		return activity.handler;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_advert);
		instance = this;
		initViews();
	}


	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		listView = (ListView) findViewById(R.id.position_list);
		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		// A known location skips the location service; locationService then stays null.
		if (App.location != null) {
			new AdvertisingTask(this, handler, App.location.getCity())
					.execute(new String[] { "http://www.app-site.example/huaKeUserAdvertisingAction/getAdverByCityId.do" });
		} else {
			locationService = new LocationService(this);
			// locationListener is declared below, but field initialisers run before onCreate, so
			// it is set by now.
			locationService.start(locationListener, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}

	private LocationService locationService;
	private BDLocationListener locationListener = new AdvertLocationListener(
			this);

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		HuaKeAdvertising advert = (HuaKeAdvertising) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(this, ReadAdvertInfoActivity.class);
		// Only the row position goes to ReadAdvertInfoActivity, as the "position" extra.
		intent.putExtra("position", position);
		startActivity(intent);
	}

	public static BDLocationListener getLocationListener(
			final LookAdvertActivity activity) {
		return activity.locationListener;
	}

	public static LocationService getLocationService(
			final LookAdvertActivity activity) {
		return activity.locationService;
	}

	public List<HuaKeAdvertising> getAdverts() {
		return adverts;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is null until the handler sets it, so a resume before data arrives does nothing.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
